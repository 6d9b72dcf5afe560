/*
 * Deletes a weight record locally, queues a DeleteWeight entry built from that record, starts
 * syncing, and enqueues a WEIGHT_DELETED log event, all on the default dispatcher. Success returns
 * the Weight exactly as it was passed in.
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
import com.ixtevo.android.logger.model.CircleLog
import com.ixtevo.android.logger.services.LoggerService
import com.ixtevo.android.models.common.EventLight
import com.ixtevo.android.models.dalranex.Weight
import com.ixtevo.android.syncutility.SyncManager
import kotlinx.coroutines.withContext

class DeleteWeight(
    private val context: Context,
    private val weightRepo: WeightRepo,
    private val syncManager: SyncManager
    ): UseCase<Weight, Results<Weight>>() {
    override suspend fun execute(param: Weight): Results<Weight> {
        return withContext(AppDispatcher.defaultDispatcher) {
            try {
                // Deletion runs before queuing, so if it throws, nothing is queued or logged. If
                // queuing or startSync throws, the record is already gone locally but Error is
                // returned.
                weightRepo.deleteWeight(param)
                syncManager.addToSyncTable("DeleteWeight", EventLight(param).getJSon(), 4)
                syncManager.startSync()

                LoggerService.enqueueLog(context,
                    CircleLog.createEvent(param.profileID, "WEIGHT_DELETED"))

                Success(param)

            } catch (e: Exception) {
                BaseFragmentDagger_MembersInjector.logWarnException("DeleteWeight", e)
                Error(e)
            }
        }
    }
}
