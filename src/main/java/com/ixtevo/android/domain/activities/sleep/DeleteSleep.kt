/*
 * Deletes a sleep record, queues the deletion for syncing under "DeleteSleep", starts a sync run
 * and logs a "SLEEP_DELETED" event for the record's profile. An exception from any step becomes an
 * Error result, and the steps after the failing one are skipped.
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
import com.ixtevo.android.logger.model.CircleLog
import com.ixtevo.android.logger.services.LoggerService
import com.ixtevo.android.models.common.EventLight
import com.ixtevo.android.models.dalranex.Sleep
import com.ixtevo.android.syncutility.SyncManager
import javax.inject.Inject
import kotlinx.coroutines.withContext

class DeleteSleep @Inject constructor(
    private val context: Context,
    private val sleepRepo: SleepRepo,
    private val syncManager: SyncManager
) : UseCase<Sleep, Results<Sleep>>() {
    /**
     * The try expression is the block's last value, so its Success or Error is what withContext
     * returns, with the same effect as the explicit return@withContext in the other use cases.
     */
    override suspend fun execute(param: Sleep) = withContext(AppDispatcher.defaultDispatcher) {
        try {
            sleepRepo.deleteSleep(param)
            // The sync entry is added only after the local delete returns, so a failed delete
            // queues nothing.
            syncManager.addToSyncTable("DeleteSleep", EventLight(param).getJSon(), 4)
            syncManager.startSync()
            LoggerService.enqueueLog(context, CircleLog.createEvent(param.profileID, "SLEEP_DELETED"))
            Success(param)
        } catch (e: Exception) {
            BaseFragmentDagger_MembersInjector.logWarnException("DeleteSleep", e)
            Error(e)
        }
    }
}
