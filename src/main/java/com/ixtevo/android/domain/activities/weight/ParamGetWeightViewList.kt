/*
 * Input for building the weight log rows: whose weights to load and the unit each row shows.
 */
package com.ixtevo.android.domain.activities.weight

import com.ixtevo.android.models.common.WeightUnit

data class ParamGetWeightViewList(
    val profileID: String,
    val weightUnit: WeightUnit
)
