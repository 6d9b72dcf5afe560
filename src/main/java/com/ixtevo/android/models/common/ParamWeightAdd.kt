/*
 * Bundles a Weight entry with an optional description, which it hands to ParamAddActivities.
 */
package com.ixtevo.android.models.common

import com.ixtevo.android.models.dalranex.Weight

class ParamWeightAdd(
        val weight : Weight,
        description : String? = null) : ParamAddActivities(description)
