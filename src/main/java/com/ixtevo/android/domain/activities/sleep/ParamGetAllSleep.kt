package com.ixtevo.android.domain.activities.sleep

import com.ixtevo.android.models.dalranex.Sleep

/**
 * An item of the list GetAllSleep returns, as handed to GetDataSetForSleepGraph.
 */
typealias ParamGetAllSleep = Sleep
