/*
 * Bundles a Sleep entry with an optional description, which it hands to ParamAddActivities.
 */
package com.ixtevo.android.models.common

import com.ixtevo.android.models.dalranex.Sleep

class ParamSleepAdd(
        val sleep : Sleep,
        description : String? = null) : ParamAddActivities(description)
