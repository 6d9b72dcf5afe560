/*
 * Saves a new sleep record and spreads the change. After the repository save, the sleep is
 * serialized into the sync table under "PostUpdateSleep" and a sync run starts. The
 * added-activities broadcast use case then runs with the same parameter, and a "SLEEP_ADDED" event
 * is logged for the sleep's profile. All steps run in order inside one try, so a failure at any
 * point skips the steps after it and returns Error instead of throwing.
 */
package com.ixtevo.android.domain.activities.sleep

import android.content.Context
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.data.activities.SleepRepo
import com.ixtevo.android.domain.Error
import com.ixtevo.android.domain.Results
import com.ixtevo.android.domain.Success
import com.ixtevo.android.domain.UseCase
import com.ixtevo.android.domain.activities.SendBroadcastActivitiesAdded
import com.ixtevo.android.logger.model.CircleLog
import com.ixtevo.android.logger.services.LoggerService
import com.ixtevo.android.models.common.EventLight
import com.ixtevo.android.models.common.ParamSleepAdd
import com.ixtevo.android.models.dalranex.Sleep
import com.ixtevo.android.syncutility.SyncManager
import javax.inject.Inject
import kotlinx.coroutines.withContext

class AddSleep @Inject constructor(
    private val context: Context,
    private val sleepRepo: SleepRepo,
    private val syncManager: SyncManager,
    private val sendBroadcastActivitiesAdded: SendBroadcastActivitiesAdded
) :
    UseCase<ParamSleepAdd, Results<Sleep>>() {
    override suspend fun execute(param: ParamSleepAdd) = withContext(AppDispatcher.defaultDispatcher) {
        return@withContext try {
            // Only the sleep inside the parameter is stored and synced, while the whole parameter
            // goes to the broadcast step below.
            val sleep = param.sleep
            sleepRepo.saveSleep(sleep)
            syncManager.addToSyncTable("PostUpdateSleep", EventLight(sleep).getJSon(), 4)
            syncManager.startSync()
            sendBroadcastActivitiesAdded.execute(param)
            LoggerService.enqueueLog(context, CircleLog.createEvent(sleep.profileID, "SLEEP_ADDED"))
            // The Success wraps the same sleep instance that was passed to saveSleep.
            Success(sleep)
        } catch (e: Exception) {
            BaseFragmentDagger_MembersInjector.logWarnException("AddSleep", e)
            Error(e)
        }
    }
}
