/*
 * Prepares one exercise card for a list by looking up its header, bar chart, text, icon and button
 * views once and keeping them as public fields. The constructor fixes the bar chart's look: no
 * zoom, drag or scaling, the x axis at the bottom without grid or axis line, and only the left y
 * axis shown. It also attaches a tap marker to the chart. Nothing here fills the chart or the
 * texts; moduleContainer and the views are left for other code to set. The clickable flag is read
 * only at construction and decides whether the header and add button react to taps and whether the
 * arrow shows.
 */
package com.ixtevo.android.controlers.common.adapters.viewHolders

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.ixtevo.android.R
import com.ixtevo.android.models.common.ExerciseModuleContainer
import com.ixtevo.android.views.common.custom.CustomMPChartMarker
import com.ixtevo.android.views.common.listeners.SingleTapClickListener
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.IMarker
import com.github.mikephil.charting.components.XAxis

import app.ui.listeners.viewholder.ExerciseClickListener

class ExerciseViewHolder(
    itemView: View,
    viewType: Int,
    clickable: Boolean
) : BaseTypeViewHolder(itemView, viewType) {

    var moduleContainer: ExerciseModuleContainer? = null
    val headerLayout: LinearLayout =
        itemView.findViewById(R.id.moduleExerciseHeaderLayout)
    val barChart: BarChart =
        itemView.findViewById(R.id.exerciseBarChart)
    val lastAmountText: TextView =
        itemView.findViewById(R.id.lastExerciseAmountTextView)
    val lastTypesText: TextView =
        itemView.findViewById(R.id.lastExerciseTypesTextView)
    val arrowImage: ImageView =
        itemView.findViewById(R.id.arrowImageView)
    val messageText: TextView =
        itemView.findViewById(R.id.messageTextView)
    val noActivityIcon: ImageView =
        itemView.findViewById(R.id.noActivityIconIv)
    val noActivityText: TextView =
        itemView.findViewById(R.id.noActivityDataTv)
    val addButton: LinearLayout =
        itemView.findViewById(R.id.addButton)
    val noHealthDataLayout: LinearLayout =
        itemView.findViewById(R.id.noHealthDataLayout)

    val minOffset = -0.5f
    val maxBarValue = 5f

    val barWidth = 0.4f
    val granularity = 1.0f

    val textSize = 8.0f
    val labelCount = 4

    val marker: IMarker

    /**
     * Runs once per holder, so these chart settings and the marker stay in place for as long as
     * this holder's views are used.
     */
    init {
        noActivityText.text = getContext3().getString(R.string.no_exercise_data_text)
        noActivityIcon.setImageResource(R.drawable.ic_exercise_vector)

        // With double-tap zoom, drag and scaling off, the chart keeps its fixed viewport. A single
        // tap can still select a bar and bring up the marker set below.
        barChart.description = null
        barChart.isDoubleTapToZoomEnabled = false
        barChart.setDragEnabled(false)
        barChart.setScaleEnabled(false)
        barChart.setNoDataText(getContext3().getString(R.string.no_exercise_data_text))
        // Granularity 1 keeps x labels on whole steps, so no label appears at 0.5 between two
        // bars.
        barChart.xAxis.setGranularity(granularity)
        barChart.xAxis.position = XAxis.XAxisPosition.BOTTOM
        barChart.xAxis.setTextSize(textSize)
        barChart.xAxis.setDrawGridLines(false)
        barChart.xAxis.setDrawAxisLine(false)
        barChart.axisRight.isEnabled = false

        barChart.axisLeft.setLabelCount(labelCount)
        barChart.axisLeft.setDrawAxisLine(false)

        // The marker is kept in the marker field as well as set on the chart, so it stays
        // reachable after construction.
        val chartMarker = CustomMPChartMarker(getContext3(), R.layout.layout_chart_marker_view)
        chartMarker.setModuleType(7)
        marker = chartMarker
        barChart.marker = marker

        if (clickable) {
            headerLayout.setOnClickListener(object : SingleTapClickListener() {
                override fun onTap(v: View) {
                    val holder = this@ExerciseViewHolder
                    // The tap is reported only when an item click listener is set. It passes the
                    // holder's adapter position at tap time, not at construction, along with this
                    // holder's viewType.
                    holder.itemClickListener?.onItemClicked(v, holder.getAdapterPosition(), viewType, 100, -1, null)
                }
            })
            addButton.setOnClickListener(ExerciseClickListener(this, viewType))
            arrowImage.visibility = View.VISIBLE
        } else {
            // In the non-clickable case the arrow and the add button are removed from layout
            // (GONE), not just hidden.
            arrowImage.visibility = View.GONE
            addButton.visibility = View.GONE
        }
    }
}
