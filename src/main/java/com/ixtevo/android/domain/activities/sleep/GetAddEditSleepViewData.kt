/*
 * Builds the data for the add/edit sleep screen. When an existing sleep is given, its quality is
 * preselected in the selection list and its duration and date are shown. When no sleep is given,
 * nothing is preselected, the duration comes from the profile's last sleep (or 8 hours if there is
 * none) and the date is the current time. No try wraps these calls, so their exceptions propagate
 * to the caller.
 */
package com.ixtevo.android.domain.activities.sleep

import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.domain.UseCase
import com.ixtevo.android.domain.activities.GetSelectionList
import com.ixtevo.android.domain.activities.ParamGetSelectionList
import com.ixtevo.android.domain.activities.SleepQualitySelectionType
import com.ixtevo.android.utilities.DateUtils
import javax.inject.Inject
import kotlinx.coroutines.withContext
import java.util.ArrayList
import java.util.Date

class GetAddEditSleepViewData @Inject constructor(
    private val getSelectionList: GetSelectionList,
    private val getLastSleep: GetLastSleep
) : UseCase<ParamGetAddEditSleepViewData, ResultGetAddEditSleepViewData>() {
    override suspend fun execute(param: ParamGetAddEditSleepViewData) =
        withContext(AppDispatcher.defaultDispatcher) {

            val sleep = param.sleep
            // Stays null when adding, so the selection list is requested with no preselected ids.
            var selectedIds: ArrayList<Int>? = null
            if (sleep != null) {
                selectedIds = arrayListOf(sleep.sleepQuality)
            }
            val selectionList =
                getSelectionList.execute(ParamGetSelectionList(SleepQualitySelectionType, selectedIds))

            // Falls back to 8 hours when no previous sleep exists
            var selectedDuration = 8.0f
            val selectedDate: Date
            if (sleep != null) {
                // The stored duration is divided by 60 to match the hour-based default, e.g. 450
                // becomes 7.5f.
                selectedDuration = sleep.duration / 60.0f
                selectedDate = sleep.dateTime
            } else {
                // Only reached when adding. The last sleep supplies the duration, but the date
                // still comes from the current time.
                val lastSleep = getLastSleep.execute(param.profileID)
                if (lastSleep != null) {
                    selectedDuration = lastSleep.duration / 60.0f
                }
                selectedDate = DateUtils.getCurrentTime()
            }

            return@withContext ResultGetAddEditSleepViewData(param.profileID, selectedDuration, selectionList, selectedDate)
        }
}
