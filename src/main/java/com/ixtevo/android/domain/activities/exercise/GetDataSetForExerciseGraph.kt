/*
 * Turns an exercise list into bar chart data: one bar for each of at most the first five
 * exercises, a colour band per duration, date labels along the bottom and hour labels up the side.
 * A single pass fills the entries, labels and colours together so their indices line up, and it
 * tracks the tallest bar in hours. That maximum then sets how many side labels exist. The first
 * exercise also supplies the dialog text, built from its recognised exercise types.
 */
package com.ixtevo.android.domain.activities.exercise

import android.content.Context
import androidx.core.content.ContextCompat
import com.ixtevo.android.R
import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.domain.UseCase
import com.ixtevo.android.models.dalranex.Exercise
import com.ixtevo.android.models.dalranex.ExerciseType
import com.ixtevo.android.models.dalranex.getName
import com.ixtevo.android.utilities.DateUtils
import com.ixtevo.android.utilities.UtilCommon
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import kotlinx.coroutines.withContext

class GetDataSetForExerciseGraph(val context: Context) : UseCase<ArrayList<Exercise>, ExerciseGraphData>() {

    /**
     * The chart shows at most five bars of fixed width, and the hour axis never drops below
     * defaultHours.
     */
    val maxEntries = 5
    val barWidth = 5f
    val headroomFactor = 5 / 100f
    val defaultHours = 4f

    override suspend fun execute(param: ArrayList<Exercise>) = withContext(AppDispatcher.defaultDispatcher) {
        var maxHours = 0f
        val barEntries = ArrayList<BarEntry>()
        val xLabels = ArrayList<String>()
        val barColors = ArrayList<Int>()

        param.asSequence()
            .take(maxEntries)
            .toList()
            .also {
                if (!it.isNullOrEmpty()) {

                    it.forEachIndexed { index, exercise ->
                        barEntries.add(BarEntry(index.toFloat(), UtilCommon.secondsToMinutes(exercise.duration)))
                        xLabels.add(DateUtils.formatLocalized(exercise.dateTime, "Locale_MMM dd"))
                        // Colour bands use the raw duration: 240 and up is green, 120 to 239
                        // orange, 60 to 119 yellow, and anything lower red.
                        when {
                            exercise.duration >= 240 -> {
                                barColors.add(ContextCompat.getColor(context, R.color.step_bar_green))
                            }
                            exercise.duration >= 120 -> {
                                barColors.add(ContextCompat.getColor(context, R.color.step_bar_orange))
                            }
                            exercise.duration >= 60 -> {
                                barColors.add(ContextCompat.getColor(context, R.color.step_bar_yellow))
                            }
                            else -> {
                                barColors.add(ContextCompat.getColor(context, R.color.step_bar_red))
                            }
                        }
                        // The same duration divided by 60 is used only to size the vertical axis.
                        val hours = exercise.duration.toFloat() / 60

                        if (hours >= maxHours) {
                            maxHours = hours
                        }
                    }

                    // leave some headroom above the tallest bar
                    maxHours = if (maxHours >= defaultHours) {
                        // Example: a tallest bar of 10 hours becomes 10.5, while anything under 4
                        // hours is replaced by 4.
                        maxHours + (headroomFactor * maxHours)
                    } else {
                        defaultHours
                    }
                } else {
                    // Empty input gives no bars and the default 4-hour axis.
                    barEntries.clear()
                    xLabels.clear()
                    barColors.clear()
                    maxHours = defaultHours
                }
            }

        val hourData = ArrayList<String>()
        // One label per whole hour from 0 to the truncated maximum, so 10.5 yields 11 labels; the
        // zero line stays blank.
        for (i in 0..maxHours.toInt()) {
            if (i == 0) {
                hourData.add("")
            } else {
                hourData.add(context.getString(R.string.hours_with_text, i))
            }
        }
        val bottomData = IndexAxisValueFormatter(xLabels)
        val sideData = IndexAxisValueFormatter(hourData)

        var dialogText = ""
        // Only the first exercise's types feed the dialog. Unknown type codes are skipped, and the
        // blank check keeps a leading newline out when the earliest types were unknown.
        param.firstOrNull()?.let {exercise ->
            exercise.exerciseTypes.forEachIndexed { index, type ->
                ExerciseType.get(type)?.let {exerciseType ->
                    dialogText = if (index == 0 || dialogText.isBlank()) {
                        "${dialogText}${exerciseType.getName(context)}"
                    } else {
                        "$dialogText\n${exerciseType.getName(context)}"
                    }
                }
            }
        }

        ExerciseGraphData(
            barWidth,
            maxHours,
            barEntries,
            bottomData,
            sideData,
            barColors,
            param.firstOrNull(),
            dialogText
        )
    }
}
