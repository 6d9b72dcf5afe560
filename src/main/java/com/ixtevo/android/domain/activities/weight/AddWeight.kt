/*
 * Saves a new weight entry, queues it for sync and starts a sync run, passes the whole parameter
 * to SendBroadcastActivitiesAdded, and enqueues a WEIGHT_ADDED log event. Every step runs in one
 * try block on the default dispatcher. Any exception stops the remaining steps, is passed to
 * logWarnException, and is returned as Error.
 */
package com.ixtevo.android.domain.activities.weight

import android.content.Context
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.data.activities.WeightRepo
import com.ixtevo.android.domain.Error
import com.ixtevo.android.domain.Results
import com.ixtevo.android.domain.Success
import com.ixtevo.android.domain.UseCase
import com.ixtevo.android.domain.activities.SendBroadcastActivitiesAdded
import com.ixtevo.android.logger.model.CircleLog
import com.ixtevo.android.logger.services.LoggerService
import com.ixtevo.android.models.common.EventLight
import com.ixtevo.android.models.common.ParamWeightAdd
import com.ixtevo.android.models.dalranex.Weight
import com.ixtevo.android.syncutility.SyncManager
import kotlinx.coroutines.withContext

class AddWeight(
    private val context: Context,
    private val weightRepo: WeightRepo,
    private val syncManager: SyncManager,
    private val sendBroadcastActivitiesAdded: SendBroadcastActivitiesAdded
) : UseCase<ParamWeightAdd, Results<Weight>>() {
    override suspend fun execute(param: ParamWeightAdd): Results<Weight> {
        return withContext(AppDispatcher.defaultDispatcher) {
            try {
                // The profile's current goal is written onto the incoming Weight before saving, so
                // both the stored record and the queued JSON carry it. This changes the caller's
                // own object, which is also the value Success returns.
                param.weight.goal = weightRepo.getCurrentWeightGoal(param.weight.profileID).toFloat()

                weightRepo.saveWeight(param.weight)
                syncManager.addToSyncTable("PostUpdateWeight",
                    EventLight(param.weight).getJSon(),
                    4)
                syncManager.startSync()

                // The broadcast receives the full ParamWeightAdd, not only the saved Weight.
                sendBroadcastActivitiesAdded.execute(param)

                LoggerService.enqueueLog(context,
                    CircleLog.createEvent(param.weight.profileID, "WEIGHT_ADDED"))

                Success(param.weight)
            } catch (e: Exception) {
                BaseFragmentDagger_MembersInjector.logWarnException("AddWeight", e)
                Error(e)
            }
        }
    }
}
