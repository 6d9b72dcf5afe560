/*
 * Input for the chart use case: the unit to plot in and the weights, of which at most the first
 * five are charted.
 */
package com.ixtevo.android.domain.activities.weight

import com.ixtevo.android.models.common.WeightUnit
import com.ixtevo.android.models.dalranex.Weight

data class ParamGetDataSetForWeightChart(
    val weightUnit: WeightUnit,
    val weightList: ArrayList<Weight>
)
