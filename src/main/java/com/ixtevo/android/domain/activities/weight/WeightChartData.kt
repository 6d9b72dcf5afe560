/*
 * Bundles what a weight chart needs: y-axis min and max offsets, a value formatter, the plotted
 * entries, the last weight (which may be null) and the unit.
 */
package com.ixtevo.android.domain.activities.weight

import com.ixtevo.android.models.common.WeightUnit
import com.ixtevo.android.models.dalranex.Weight
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.ValueFormatter

data class WeightChartData(
    val yAxisMinOffset: Float,
    val yAxisMaxOffset: Float,
    val valueFormatter: ValueFormatter,
    val chartEntries: ArrayList<Entry>,
    val lastWeight: Weight?,
    val weightUnit: WeightUnit
)
