/*
 * Input for the add-weight view data; a non-null weight is shown as it is, and null loads the
 * profile's current weight.
 */
package com.ixtevo.android.domain.activities.weight

import com.ixtevo.android.models.common.WeightUnit
import com.ixtevo.android.models.dalranex.Weight

data class ParamGetViewDataForAddWeight(
    val profileID: String,
    val weight: Weight?,
    val weightUnit: WeightUnit
)
