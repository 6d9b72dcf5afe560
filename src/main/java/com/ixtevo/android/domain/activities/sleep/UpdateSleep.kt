/*
 * Updates an existing Sleep record in the repository, queues the change for sync, and enqueues a
 * SLEEP_UPDATED log event for the record's profile. All three steps run on the default dispatcher
 * inside one try block. The first step that throws stops the rest, and its exception is returned
 * as Error instead of propagating. On success the same Sleep that was passed in is returned
 * unchanged.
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
import kotlinx.coroutines.withContext

class UpdateSleep(
    private val context: Context,
    private val sleepRepo: SleepRepo,
    private val syncManager: SyncManager
) : UseCase<Sleep, Results<Sleep>>() {
    override suspend fun execute(param: Sleep): Results<Sleep> {
        return withContext(AppDispatcher.defaultDispatcher) {
            try {
                // The repository write comes first, so if it throws, nothing is queued or logged.
                // If a later step throws, the local update has already happened but the caller
                // still receives Error.
                sleepRepo.updateSleep(param)

                val eventLight = EventLight(param)
                // The sync payload comes from an EventLight with setIsEdit(true) applied before
                // getJSon() is called.
                eventLight.setIsEdit(true)
                syncManager.addToSyncTable(
                    "PostUpdateSleep",
                    eventLight.getJSon(),
                    4
                )

                LoggerService.enqueueLog(context, CircleLog.createEvent(
                    param.profileID,
                    "SLEEP_UPDATED"
                ))

                return@withContext Success(param)
            } catch (e: Exception) {
                BaseFragmentDagger_MembersInjector.logWarnException("UpdateSleep", e)
                return@withContext Error(e)
            }
        }
    }
}
