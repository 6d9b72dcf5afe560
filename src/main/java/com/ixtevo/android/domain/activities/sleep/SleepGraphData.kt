package com.ixtevo.android.domain.activities.sleep

import com.ixtevo.android.models.dalranex.Sleep
import com.github.mikephil.charting.components.LegendEntry
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.ValueFormatter

/**
 * A data class to represent the structured data for a sleep graph.
 * This holds all necessary information for rendering the sleep data visually in the app,
 * including both the bar chart entries and the styling/formatting details.
 *
 * @property xAxisMaxOffset The maximum offset for the X-axis in the graph.
 * @property yAxisMaxOffset The maximum offset for the Y-axis in the graph.
 * @property entries A list of [BarEntry] objects representing the sleep data points for the bar chart.
 * @property yAxisValueFormatter The formatter used to display values on the Y-axis.
 * @property legendEntries A list of [LegendEntry] objects used for the chart legend.
 * @property barColors A list of colors used to color the bars in the chart.
 * @property lastSleep The most recent [Sleep] entry, or null if there is none.
 */
data class SleepGraphData(
    val xAxisMaxOffset: Float,
    val yAxisMaxOffset: Float,
    val entries: ArrayList<BarEntry>,
    val yAxisValueFormatter: ValueFormatter,
    val legendEntries: ArrayList<LegendEntry>,
    val barColors: ArrayList<Int>,
    val lastSleep: Sleep?
)
