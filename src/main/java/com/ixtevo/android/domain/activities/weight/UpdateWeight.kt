/*
 * Saves an edited weight entry and queues it for sync, on the default dispatcher. It first copies
 * the goal of the stored entry with the same id onto the param, using 0 when none is found. It
 * then writes the entry through WeightRepo and adds a "PostUpdateWeight" record, flagged as an
 * edit, to the sync table. After that it starts sync and enqueues a WEIGHT_UPDATED log for the
 * profile. Any exception in these steps is logged as a warning and returned as Error.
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

class UpdateWeight constructor(
    private val context: Context,
    private val weightRepo: WeightRepo,
    private val syncManager: SyncManager,

) : UseCase<Weight, Results<Weight>>() {

    override suspend fun execute(param: Weight): Results<Weight> =
        withContext(AppDispatcher.defaultDispatcher) {
            // The goal on the incoming param is always replaced by the stored one, so this use
            // case never changes an entry's goal.
            try {
                // Fetch the existing goal if the weight already exists
                param.goal = weightRepo.getWeightById(param.id)?.goal ?: 0f
                // Save the weight entry
                weightRepo.updateWeight(param)

                // Handle syncing process
                val eventLight = EventLight(param).apply { setIsEdit(true) }
                // The record is added to the sync table before startSync is called, so it is
                // already queued when sync begins.
                syncManager.addToSyncTable(
                    "PostUpdateWeight",
                    eventLight.getJSon(),
                    4
                )
                syncManager.startSync()

                // Log the event
                LoggerService.enqueueLog(
                    context,
                    CircleLog.createEvent(param.profileID, "WEIGHT_UPDATED")
                )

                // Success carries the same param object, now holding the copied goal.
                Success(param)
            } catch (exc: Exception) {
                BaseFragmentDagger_MembersInjector.logWarnException("UpdateWeight", exc)
                // If the exception comes after updateWeight, the local change stays saved even
                // though Error is returned.
                Error(exc)
            }
        }
}
