/*
 * Deletes an exercise entry, queues a "DeleteExercise" sync record built from the same entry,
 * starts sync and enqueues an "EXERCISE_DELETED" log event, all on the default dispatcher. Unlike
 * AddExercise, it sends no broadcast. An exception at any step skips the later steps and is
 * returned as Error.
 */
package com.ixtevo.android.domain.activities.exercise

import android.content.Context
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.data.activities.ExerciseRepo
import com.ixtevo.android.domain.Error
import com.ixtevo.android.domain.Results
import com.ixtevo.android.domain.Success
import com.ixtevo.android.domain.UseCase
import com.ixtevo.android.logger.model.CircleLog
import com.ixtevo.android.logger.services.LoggerService
import com.ixtevo.android.models.common.EventLight
import com.ixtevo.android.models.dalranex.Exercise
import com.ixtevo.android.syncutility.SyncManager
import kotlinx.coroutines.withContext

class DeleteExercise
constructor(private val context: Context,
            private val exerciseRepo: ExerciseRepo,
            private val syncManager: SyncManager)
    : UseCase<Exercise, Results<Exercise>>()
{
    override suspend fun execute(param: Exercise): Results<Exercise> =
        withContext(AppDispatcher.defaultDispatcher) {
            try {
                // Deleting first means a failed delete leaves no sync record queued.
                exerciseRepo.deleteExercise(param)
                // The snapshot comes from the in-memory param, which still holds its fields after
                // the stored row is removed.
                syncManager.addToSyncTable("DeleteExercise", EventLight(param).getJSon(), 4)
                syncManager.startSync()

                LoggerService.enqueueLog(context, CircleLog.createEvent(param.profileID,
                    "EXERCISE_DELETED"
                ))

                // Returns the same object the caller passed in, not a reloaded copy.
                Success(param)
            } catch (e: Exception) {
                BaseFragmentDagger_MembersInjector.logWarnException("DeleteExercise", e)
                Error(e)
            }
        }
}
