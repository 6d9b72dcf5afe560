package com.ixtevo.android.domain.activities.sleep

import android.content.Context
import androidx.core.content.ContextCompat
import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector.getSleepQualityEnum
import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.domain.UseCase
import com.ixtevo.android.models.dalranex.Excellent
import com.ixtevo.android.models.dalranex.Fair
import com.ixtevo.android.models.dalranex.Poor
import com.ixtevo.android.models.dalranex.Sleep
import com.ixtevo.android.models.dalranex.getColor
import com.ixtevo.android.models.dalranex.getName
import com.ixtevo.android.utilities.DateUtils
import com.ixtevo.android.utilities.UtilCommon
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.LegendEntry
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import kotlin.random.Random
import kotlinx.coroutines.withContext

/**
 * [GetDataSetForSleepGraph] is a use case class responsible for formatting sleep data
 * and preparing it for display in a bar graph. It extends the [UseCase] class and operates
 * on input of type [ArrayList<Sleep>] to produce a [SleepGraphData] object containing
 * the processed data.
 *
 * @property context The context for the operation for accessing resources.
 */
class GetDataSetForSleepGraph(private val context: Context) :
    UseCase<ArrayList<Sleep>, SleepGraphData>() {

    /**
     * Also used as the fixed X-axis maximum, whatever the number of records.
     */
    private val barCount = 30  // Define the default bar count
    private val yAxisPaddingRatio = 0.05f  // Padding ratio for Y-axis
    private val minYAxisHours = 8f  // Minimum Y-axis hours
    private val minRandomDurationMinutes = 240L  // Minimum duration in minutes for random data
    private val maxRandomDurationMinutes = 480L  // Maximum duration in minutes for random data
    private val qualityCount = 3  // Number of sleep quality categories

    /**
     * Executes the use case, processing sleep data and returning the prepared data for the graph.
     *
     * @param parameters The list of [Sleep] data to process.
     * @return A [SleepGraphData] object containing prepared graph data, including entries, colors, legend entries, and formatters.
     */
    override suspend fun execute(parameters: ArrayList<Sleep>): SleepGraphData =
        withContext(AppDispatcher.defaultDispatcher) {

            // Init variables
            val dataSet = ArrayList<BarEntry>()
            val xLabel = ArrayList<String>()
            val barSetColor = ArrayList<Int>()
            // At most 30 real records are shown; anything past the first 30 of the input is
            // dropped.
            val durationList = parameters.take(barCount)
            var yMax = minYAxisHours
            var lastSleep: Sleep? = null

            // Prepare Data for Sleep Graph
            if (durationList.isNotEmpty()) {
                lastSleep = durationList[0]
                var yValue = 0f  // Init Y value
                var isUpdated = false
                // Reversed so the first input element, also returned as lastSleep, gets the
                // highest x index (the rightmost bar). The others follow it right to left.
                durationList.reversed().forEachIndexed { index, sleep ->

                    // Add item to the data list
                    BarEntry(
                        index.toFloat(),
                        UtilCommon.secondsToMinutes(sleep.duration)
                    ).apply { data = sleep }.also { barEntry -> dataSet.add(barEntry) }

                    // Add Day Label
                    val day = DateUtils.formatLocalized(sleep.dateTime, "Locale_MMM dd")
                    xLabel.add(day)

                    // Add Bar Set Color
                    when {
                        // Colors are appended in the same order as the entries in dataSet, so each
                        // bar is matched to its color by position.
                        getSleepQualityEnum(sleep) == Poor -> {
                            barSetColor.add(
                                ContextCompat.getColor(
                                    context,
                                    Poor.getColor()
                                )
                            )
                        }

                        getSleepQualityEnum(sleep) == Fair -> {
                            barSetColor.add(
                                ContextCompat.getColor(
                                    context,
                                    Fair.getColor()
                                )
                            )
                        }

                        getSleepQualityEnum(sleep) == Excellent -> {
                            barSetColor.add(
                                ContextCompat.getColor(
                                    context,
                                    Excellent.getColor()
                                )
                            )
                        }
                    }

                    // Find out the Y Axis Max
                    yValue = (sleep.duration.toFloat() / 60)
                    // Durations are compared in hours against the 8-hour floor. Because the check
                    // is >=, a bar of exactly 8 hours still triggers padding, giving 8.4.
                    if (yValue >= yMax) {
                        yMax = yValue  // Update the max Y value
                        isUpdated = true
                    }
                }
                // Modify the Y axis max if needed
                yMax = if (isUpdated) {
                    // Adds 5% headroom above the tallest bar. For example, a duration of 540 gives
                    // 9 hours, so yMax = 9 + 0.45 = 9.45.
                    yMax + (yMax * yAxisPaddingRatio)  // Apply padding after update
                } else {
                    // No bar reached 8 hours, so the axis stays at the 8-hour floor with no
                    // padding.
                    minYAxisHours  // Default Y axis max if not updated
                }
            } else {
                // Clear data list, labels, and colors if durationList is empty
                dataSet.clear()
                xLabel.clear()
                barSetColor.clear()
                lastSleep = null
            }

            // Add item to the data list to exist 30 data
            if (durationList.isNotEmpty() && (durationList.size < barCount)) {
                // Pads the chart to exactly 30 bars with placeholders, but only when there is at
                // least one real record. For example, 12 records give 18 placeholders at x =
                // 12..29. An empty input gets no bars at all.
                var nullItemCount = barCount - durationList.size
                var index = durationList.size
                while (nullItemCount > 0) {
                    // nextLong excludes the upper bound, so placeholder values fall in 240..479.
                    // Placeholders carry no Sleep data, get no day label and never affect yMax.
                    val randomDuration = Random.nextLong(
                        minRandomDurationMinutes,
                        maxRandomDurationMinutes
                    )  // Random duration in minutes
                    dataSet.add(
                        BarEntry(
                            index.toFloat(),
                            UtilCommon.secondsToMinutes(randomDuration)
                        )
                    )
                    // Set color for the random bar
                    barSetColor.add(
                        ContextCompat.getColor(
                            context,
                            R.color.bar_light_color
                        )
                    )
                    nullItemCount--
                    index++
                }
            }

            // Init Formatter to display Y values as hours
            val yAxisValueFormatter = IndexAxisValueFormatter(ArrayList<String>().apply {
                (0..yMax.toInt()).forEach { hour ->
                    if (hour == 0) {
                        // Each label's index equals the hour it shows. Hour 0 stays blank so the
                        // origin has no text. yMax is truncated here, so 9.45 gives labels for
                        // 0..9.
                        add("")  // Empty label for hour 0
                    } else {
                        add(context.getString(R.string.hours_with_text, hour))  // Hour label
                    }
                }
            })

            // Prepare Legend Entries
            val legendEntries: ArrayList<LegendEntry> = ArrayList<LegendEntry>().apply {
                (1..qualityCount).forEach { qualityId ->
                    val entry = LegendEntry()
                    // Legend order follows the ids 1..3. A quality whose id falls outside that
                    // range gets no legend entry.
                    when (qualityId) {
                        Poor.id -> {
                            entry.label = Poor.getName(context)
                            entry.formColor = ContextCompat.getColor(context, Poor.getColor())
                            entry.form = Legend.LegendForm.LINE
                            add(entry)  // Add the legend entry
                        }

                        Fair.id -> {
                            entry.label = Fair.getName(context)
                            entry.formColor = ContextCompat.getColor(context, Fair.getColor())
                            entry.form = Legend.LegendForm.LINE
                            add(entry)  // Add the legend entry
                        }

                        Excellent.id -> {
                            entry.label = Excellent.getName(context)
                            entry.formColor = ContextCompat.getColor(context, Excellent.getColor())
                            entry.form = Legend.LegendForm.LINE
                            add(entry)  // Add the legend entry
                        }
                    }
                }
            }

            // Return the prepared data for graph
            return@withContext SleepGraphData(
                xAxisMaxOffset = barCount.toFloat(),
                yAxisMaxOffset = yMax,
                entries = dataSet,
                yAxisValueFormatter = yAxisValueFormatter,
                legendEntries = legendEntries,
                barColors = barSetColor,
                lastSleep = lastSleep
            )
        }
}
