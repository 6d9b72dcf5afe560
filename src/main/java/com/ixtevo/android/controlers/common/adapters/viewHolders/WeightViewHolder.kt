/*
 * Shows one weight card whose line chart is styled in the constructor and filled by
 * bindModuleContainer. Binding reads the chart data from a WeightModuleContainer and chooses
 * between the empty-state layout and the chart. When the chart is shown, it colours the axes
 * according to whether a last weight exists, sets the axis ranges and builds a single styled line
 * data set. weightData formats the last weight in kilograms or pounds using the language stored in
 * GlobalCache, then enlarges and bolds just the number. The clickable flag, read once at
 * construction, decides whether the header and add button react to taps.
 */
package com.ixtevo.android.controlers.common.adapters.viewHolders

import android.text.SpannableStringBuilder
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.models.common.GlobalCache
import com.ixtevo.android.models.common.KG
import com.ixtevo.android.models.common.LBS
import com.ixtevo.android.models.common.WeightModuleContainer
import com.ixtevo.android.models.common.WeightUnit
import com.ixtevo.android.utilities.CustomTypefaceSpan
import com.ixtevo.android.utilities.DateUtils
import com.ixtevo.android.utilities.TextHelper
import com.ixtevo.android.views.common.custom.CustomMPChartMarker
import com.ixtevo.android.views.common.listeners.SingleTapClickListener
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.IMarker
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet

import app.ui.listeners.viewholder.WeightClickListener

import java.text.DecimalFormat
import java.util.Calendar
import java.util.Locale

class WeightViewHolder(
    itemView: View,
    viewType: Int,
    clickable: Boolean
) : BaseTypeViewHolder(itemView, viewType) {

    var moduleContainer: WeightModuleContainer? = null
    val headerLayout: LinearLayout =
        itemView.findViewById(R.id.moduleWeightHeaderLayout)
    val lineChart: LineChart =
        itemView.findViewById(R.id.weightLineChart)
    val lastAmountText: TextView =
        itemView.findViewById(R.id.lastWeightAmountTextView)
    val lastDateCountText: TextView =
        itemView.findViewById(R.id.lastWeightDateCountTextView)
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
    val lineWidth = 2.0f

    val granularity = 1.0f
    val labelCount = 5
    val yLabelCount = 4

    val textSize = 8.0f


    val marker: IMarker

    /**
     * Can be called again for a recycled holder. Every visual state it touches is set in both
     * branches, so nothing is left over from an earlier container.
     */
    fun bindModuleContainer(moduleContainer: WeightModuleContainer) {
        this.moduleContainer = moduleContainer
        val weightChartData = moduleContainer.getWeightChartData()
        // Both a missing data object and an empty entry list count as no data. In that case the
        // old data set is cleared and the chart hidden, so an empty chart never appears.
        if (weightChartData == null || weightChartData.chartEntries.isEmpty()) {
            lineChart.clear()
            lineChart.visibility = View.GONE
            noHealthDataLayout.visibility = View.VISIBLE
        } else {
            noHealthDataLayout.visibility = View.GONE
            lineChart.visibility = View.VISIBLE
            val lastWeight = weightChartData.lastWeight
            // The text is still built with 0 when lastWeight is null; the next line hides it in
            // that case.
            lastAmountText.text = weightData(
                (lastWeight?.weight ?: 0f), weightChartData.weightUnit
            )
            lastAmountText.visibility = if (weightChartData.lastWeight == null) View.GONE else View.VISIBLE
            // Without a last weight the chart is still shown, but axes and labels turn to the
            // no-data colour and the message switches to the no-weight text.
            if (lastWeight == null) {
                lineChart.axisLeft.gridColor = ContextCompat.getColor(getContext3(), R.color.noDataChartColor)
                lineChart.axisLeft.textColor = ContextCompat.getColor(getContext3(), R.color.noDataChartColor)
                lineChart.xAxis.textColor = ContextCompat.getColor(getContext3(), R.color.noDataChartColor)
                lastDateCountText.visibility = View.GONE
                messageText.setText(R.string.no_weight_data_text)
                BaseFragmentDagger_MembersInjector.setTextColorFromRes(messageText, R.color.prussian_blue_100)
            } else {
                lineChart.axisLeft.gridColor = ContextCompat.getColor(getContext3(), R.color.prussian_blue_50)
                lineChart.axisLeft.textColor = ContextCompat.getColor(getContext3(), R.color.prussian_blue_100)
                lineChart.xAxis.textColor = ContextCompat.getColor(getContext3(), R.color.prussian_blue_100)
                // The time-ago text is computed from the last weight's date and context. The apply
                // block assigns that date to a fresh Calendar, and nothing reads that Calendar
                // afterwards.
                lastDateCountText.text = DateUtils.getTimeAgo(getContext3(), lastWeight.dateTime).apply {
                    Calendar.getInstance().time = lastWeight.dateTime
                }
                lastDateCountText.visibility = View.VISIBLE
                messageText.setText(R.string.last_entry)
                BaseFragmentDagger_MembersInjector.setTextColorFromRes(messageText, R.color.prussian_blue_40)
            }
            // The x range runs from -0.5 to -0.5 plus the entry count; 7 entries give -0.5 to 6.5.
            // If entries sit at x = 0 to 6, each point then has half a step of margin at both
            // ends.
            lineChart.xAxis.setAxisMinimum(minOffset)
            lineChart.xAxis.setAxisMaximum(minOffset + weightChartData.chartEntries.size)
            lineChart.xAxis.setValueFormatter(weightChartData.valueFormatter)

            // The y range comes from the prepared chart data rather than from the entries, so the
            // scale is fixed by the container and not worked out by the chart.
            lineChart.axisLeft.setAxisMinimum(weightChartData.yAxisMinOffset)
            lineChart.axisLeft.setAxisMaximum(weightChartData.yAxisMaxOffset)

            // create a dataset
            val set1 = LineDataSet(weightChartData.chartEntries, "")
            // The line is tied to the left axis because the right axis is turned off in init, and
            // this data set is the only one in the chart.
            set1.setAxisDependency(YAxis.AxisDependency.LEFT)
            set1.color = ContextCompat.getColor(getContext3(), R.color.colorHomePrimary_60)
            set1.lineWidth = lineWidth
            // Highlighting stays on so a tap selects a point and shows the marker, while the
            // highlight cross-lines are off; values are not drawn on the points.
            set1.setHighlightEnabled(true)
            set1.setForm(Legend.LegendForm.NONE)
            set1.circleHoleColor = ContextCompat.getColor(getContext3(), R.color.colorHomePrimaryDark)
            set1.setDrawValues(false)
            set1.setDrawHorizontalHighlightIndicator(false)
            set1.setDrawVerticalHighlightIndicator(false)
            set1.setCircleColor(ContextCompat.getColor(getContext3(), R.color.colorHomePrimaryDark))
            lineChart.data = LineData(set1)
        }
        // Runs in both branches so the chart recomputes and redraws after being cleared as well as
        // after new data is set.
        lineChart.notifyDataSetChanged()
        lineChart.invalidate()

    }

    /**
     * Builds the weight label by formatting the number under the language locale from GlobalCache,
     * inserting it into a unit string resource, then styling only the number. In the KG case at
     * most one decimal is kept, so 72.46 becomes 72.5. In the LBS case the kilogram value is
     * converted and rounded to whole pounds, so 70 kg gives about 154.32 and is shown as 154. The
     * when covers KG and LBS only.
     */
    private fun weightData(weight: Float, weightUnit: WeightUnit): SpannableStringBuilder {
        val roboto_bold = TextHelper.loadFont(getContext3(), R.font.roboto_bold)
        // The locale controls separators, so the same value may read 72.5 or 72,5 depending on
        // GlobalCache.Language.
        val format = DecimalFormat.getInstance(
            Locale(GlobalCache.Language)
        )
        val weightText: String
        val pattern = when (weightUnit) {
            KG -> {
                format.maximumFractionDigits = 1
                weightText = format.format(weight)
                getContext3().getString(R.string.value_kg, weightText)
            }
            LBS -> {
                format.maximumFractionDigits = 0
                // kilograms to pounds
                weightText = format.format(weight / 0.453592f)
                getContext3().getString(R.string.value_pound, weightText)
            }
        }
        val spannableString = SpannableStringBuilder(pattern)

        // The number's position is found by searching the finished string for its first
        // occurrence, so the spans land on the formatted number wherever the resource places it.
        val startIndexOfLink = pattern.indexOf(weightText)
        val endIndexOfLink = startIndexOfLink + weightText.length

        // Apply bold font
        if (startIndexOfLink != -1 && startIndexOfLink <= endIndexOfLink) {
            spannableString.setSpan(
                CustomTypefaceSpan("", roboto_bold),
                startIndexOfLink,
                endIndexOfLink,
                0
            )
            // RelativeSizeSpan 1.8 draws the number at 1.8 times the text view's size, while the
            // unit text keeps its normal size.
            spannableString.setSpan(
                RelativeSizeSpan(1.8f),
                startIndexOfLink,
                endIndexOfLink,
                0
            )
        }
        return spannableString
    }

    /**
     * Runs when the holder is built, before any bind. The bind code later sets only colours,
     * ranges and data, and leaves these fixed options alone.
     */
    init {
        noActivityText.text = getContext3().getString(R.string.no_weight_data_text)
        noActivityIcon.setImageResource(R.drawable.ic_weight_vector)

        lineChart.description = null
        lineChart.isDoubleTapToZoomEnabled = false
        lineChart.setDragEnabled(false)
        lineChart.setScaleEnabled(false)
        lineChart.setNoDataText(getContext3().getString(R.string.no_weight_data_text))
        lineChart.xAxis.setGranularity(granularity)
        lineChart.xAxis.position = XAxis.XAxisPosition.BOTTOM
        // The x axis aims for about five labels and the y axis for about four. Granularity 1 keeps
        // the x labels on whole steps, which the value formatter set during binding turns into
        // text.
        lineChart.xAxis.setLabelCount(labelCount)
        lineChart.xAxis.setTextSize(textSize)
        lineChart.xAxis.setDrawGridLines(false)
        lineChart.xAxis.setDrawAxisLine(false)
        lineChart.axisRight.isEnabled = false
        lineChart.axisLeft.setLabelCount(yLabelCount)
        lineChart.axisLeft.setDrawAxisLine(false)

        val chartMarker = CustomMPChartMarker(getContext3(), R.layout.layout_chart_marker_view)
        // Each weight holder builds its own marker and keeps it in the marker field and on the
        // chart.
        chartMarker.setModuleType(9)
        marker = chartMarker
        lineChart.marker = marker

        if (clickable) {
            headerLayout.setOnClickListener(object : SingleTapClickListener() {
                override fun onTap(v: View) {
                    val holder = this@WeightViewHolder
                    // The tap is forwarded only when an item click listener is set, with the
                    // adapter position read at tap time and this holder's viewType.
                    holder.itemClickListener?.onItemClicked(v, holder.getAdapterPosition(), viewType, 100, -1, null)
                }
            })
            addButton.setOnClickListener(WeightClickListener(this, viewType))
            arrowImage.visibility = View.VISIBLE
        } else {
            arrowImage.visibility = View.GONE
            addButton.visibility = View.GONE
        }


    }


}
