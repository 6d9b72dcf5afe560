/*
 * Immutable bundle for an MPAndroidChart bar chart that holds the axis max offsets, bar entries
 * with their colours, formatters for both axes, an optional latest exercise and an exercise-types
 * text.
 */
package com.ixtevo.android.domain.activities.exercise

import com.ixtevo.android.models.dalranex.Exercise
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import java.util.ArrayList

data class ExerciseGraphData
constructor(
    val xAxisMaxOffset:Float,
    val yAxisMaxOffset:Float,
    val entries: ArrayList<BarEntry>,
    val xAxisValueFormatter: ValueFormatter,
    val yAxisValueFormatter: ValueFormatter,
    val barColors:ArrayList<Int>,
    val lastExercise: Exercise?,
    val exerciseTypesText : String
)
