package com.ixtevo.android.domain.activities.weight

import com.ixtevo.android.models.dalranex.Weight

/**
 * An item of the list GetAllWeight returns, as handed to ParamGetDataSetForWeightChart.
 */
typealias ParamGetAllWeight = Weight
