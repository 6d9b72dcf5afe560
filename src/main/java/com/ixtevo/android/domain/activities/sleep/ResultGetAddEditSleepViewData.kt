package com.ixtevo.android.domain.activities.sleep

import com.ixtevo.android.views.common.custom.ActivityViewSelection
import java.util.Date

/**
 * A data class that holds the result of the "Get Add Edit Sleep View Data" operation.
 * This contains the profile ID, sleep duration, selection list, and the selected sleep date.
 *
 * @param profileID The unique identifier for the user's profile.
 * @param duration_in_hour The duration of the sleep in hours.
 * @param selectionList A list of available sleep-related activity selections for the user.
 * @param selectedDate The date on which the sleep occurred.
 */
data class ResultGetAddEditSleepViewData(
    val profileID: String,
    val duration_in_hour: Float,
    val selectionList: ArrayList<ActivityViewSelection>,
    val selectedDate: Date
)
