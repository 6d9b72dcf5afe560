/*
 * Groups a weight value, its unit and the selected date.
 */
package com.ixtevo.android.domain.activities.weight

import com.ixtevo.android.models.common.WeightUnit
import java.util.Date

data class AddWeightViewData(
    val weight: Float,
    val weightUnit: WeightUnit,
    val selectedDate: Date
)
