/*
 * Prepares one sleep card for a list by looking up its header, total-sleep text, bar chart,
 * last-entry texts and buttons once. The constructor fixes the chart's style: it cannot be zoomed,
 * dragged or scaled, it has no x-axis labels, and it shows a left y axis with whole-number steps.
 * It also attaches a tap marker. Chart data and text values are not set here; moduleContainer and
 * the public view fields are open for other code to fill. The clickable flag, read only at
 * construction, wires the header and add-button taps or hides the arrow, the total-sleep text and
 * the add button.
 */
package com.ixtevo.android.controlers.common.adapters.viewHolders

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.ixtevo.android.R
import com.ixtevo.android.models.common.SleepModuleContainer
import com.ixtevo.android.views.common.custom.CustomMPChartMarker
import com.ixtevo.android.views.common.listeners.SingleTapClickListener
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.IMarker
import com.github.mikephil.charting.components.XAxis

import app.ui.listeners.viewholder.SleepClickListener

class SleepViewHolder(
    itemView: View,
    viewType: Int,
    clickable: Boolean
) : BaseTypeViewHolder(itemView, viewType) {

    var moduleContainer: SleepModuleContainer? = null

    val headerLayout: LinearLayout =
        itemView.findViewById(R.id.moduleSleepHeaderLayout)
    val totalSleepText: TextView =
        itemView.findViewById(R.id.totalSleepTv)
    val sleepBarChart: BarChart =
        itemView.findViewById(R.id.sleepBarChart)
    val lastDurationText: TextView =
        itemView.findViewById(R.id.lastSleepDurationTv)
    val lastDateText: TextView =
        itemView.findViewById(R.id.lastSleepDateTv)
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
    val barWidth = 0.5f
    val granularity = 1.0f

    val textSize = 8.0f
    val labelCount = 4

    val marker: IMarker

    init {
        // The empty-state text and icon are set once. Whether the no-data layout is shown is
        // decided elsewhere.
        noActivityText.text = getContext3().getString(R.string.no_sleep_data_text)
        noActivityIcon.setImageResource(R.drawable.ic_sleep_vector)

        sleepBarChart.description = null
        sleepBarChart.isDoubleTapToZoomEnabled = false
        sleepBarChart.setDragEnabled(false)
        sleepBarChart.setScaleEnabled(false)
        // The same no-sleep string also appears as the chart's own text when the chart has no data
        // set.
        sleepBarChart.setNoDataText(getContext3().getString(R.string.no_sleep_data_text))
        sleepBarChart.xAxis.setGranularity(granularity)
        sleepBarChart.xAxis.position = XAxis.XAxisPosition.BOTTOM
        // X-axis labels are turned off entirely, unlike the exercise and weight cards, so bars
        // carry no captions below them.
        sleepBarChart.xAxis.setDrawLabels(false)
        sleepBarChart.xAxis.setDrawGridLines(false)
        sleepBarChart.xAxis.setDrawAxisLine(false)

        sleepBarChart.axisRight.isEnabled = false
        // Y-axis granularity 1 keeps the left-axis labels on whole values. With labelCount 4 the
        // axis aims for about four of them, for example 0, 2, 4, 6 for a maximum near 6.
        sleepBarChart.axisLeft.setGranularity(granularity)
        sleepBarChart.axisLeft.setLabelCount(labelCount)
        sleepBarChart.axisLeft.setTextSize(textSize)
        sleepBarChart.axisLeft.setDrawAxisLine(false)

        val chartMarker = CustomMPChartMarker(getContext3(), R.layout.layout_chart_marker_view)
        // The marker is created per holder, so each sleep card owns its own marker instance.
        chartMarker.setModuleType(8)
        marker = chartMarker
        sleepBarChart.marker = marker

        if (clickable) {
            headerLayout.setOnClickListener(object : SingleTapClickListener() {
                override fun onTap(v: View) {
                    val holder = this@SleepViewHolder
                    // The tap is forwarded only when an item click listener is set. The adapter
                    // position is read at tap time, so it stays correct after the list shifts.
                    holder.itemClickListener?.onItemClicked(v, holder.getAdapterPosition(), viewType, 100, -1, null)
                }
            })
            addButton.setOnClickListener(SleepClickListener(this, viewType))
            arrowImage.visibility = View.VISIBLE
        } else {
            arrowImage.visibility = View.GONE
            // Compared with the other cards, non-clickable sleep cards also drop the total-sleep
            // text.
            totalSleepText.visibility = View.GONE
            addButton.visibility = View.GONE
        }


    }
}
