/*
 * Saves a sleep entry built from the chosen qualities, timestamp and date, adding it when no id is
 * given and updating it otherwise, then publishes the result once through saveResult.
 */
package com.ixtevo.android.viewmodels

import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.models.common.ParamSleepAdd
import com.ixtevo.android.models.dalranex.Sleep
import com.ixtevo.android.utilities.event.SingleEvent
import com.ixtevo.android.views.common.custom.ActivityType
import com.ixtevo.android.views.common.custom.ActivityViewSelection

import java.util.Date

import kotlinx.coroutines.withContext

suspend fun SleepViewModel.saveSleep(  timestamp: Long,
                                       date: Date,
                                       sleepId: String?,
                                       selectedQualities: ArrayList<ActivityViewSelection>) {
    // This runs on the default dispatcher. Each model must be an ActivityType or the cast throws,
    // and the list must not be empty because only qualityIds[0] is stored.
    val qualityIds: List<Int> = withContext(AppDispatcher.defaultDispatcher){selectedQualities.map { (it.model as ActivityType).id }}

    val sleep =
        Sleep(
            userId,
            qualityIds[0],
            timestamp,
            date
        )
    // A blank id means a new entry; otherwise the existing entry is updated
    val message = if (sleepId.isNullOrBlank()) {
        addSleepUseCase.execute(ParamSleepAdd(sleep, clientId))
    } else {
        // Holds the same fields as sleep but carries the existing id.
        val updatedSleep =
            Sleep(
                sleepId,
                userId,
                qualityIds[0],
                timestamp,
                date
            )
        updateSleepUseCase.execute(updatedSleep)

    }

    saveResult.value = SingleEvent(
        message
    )
}
