package com.ixtevo.android.domain.activities.sleep

import com.ixtevo.android.models.dalranex.Sleep

/**
 * A data class that holds the parameters for fetching sleep data related to a specific profile.
 *
 * @param profileID The unique identifier of the user's profile to which the sleep data belongs.
 * @param sleep The [Sleep] object representing the sleep data for the specific profile, or null.
 */
data class ParamGetAddEditSleepViewData(val profileID: String, val sleep: Sleep?)
