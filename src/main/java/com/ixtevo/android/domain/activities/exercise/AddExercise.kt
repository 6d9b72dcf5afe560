/*
 * Saves a new exercise entry and then spreads the change by queuing a "PostUpdateExercise" sync
 * record, starting sync, broadcasting the addition and enqueuing an "EXERCISE_ADDED" log event.
 * Everything runs on the default dispatcher inside one try. Any exception stops the remaining
 * steps and is returned as Error, and otherwise Success holds the saved exercise.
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
import com.ixtevo.android.domain.activities.SendBroadcastActivitiesAdded
import com.ixtevo.android.logger.model.CircleLog
import com.ixtevo.android.logger.services.LoggerService
import com.ixtevo.android.models.common.EventLight
import com.ixtevo.android.models.common.ParamExerciseAdd
import com.ixtevo.android.models.dalranex.Exercise
import com.ixtevo.android.syncutility.SyncManager
import kotlinx.coroutines.withContext

class AddExercise
constructor(private val context: Context,
            private val exerciseRepo: ExerciseRepo,
            private val syncManager: SyncManager,
            private val sendBroadcastActivitiesAdded: SendBroadcastActivitiesAdded)
    : UseCase<ParamExerciseAdd, Results<Exercise>>()
{
    override suspend fun execute(param: ParamExerciseAdd): Results<Exercise> =
        withContext(AppDispatcher.defaultDispatcher) {
        try {
            val item = param.exercise
            // Saving comes first, so a failed save queues no sync record and sends no broadcast.
            exerciseRepo.saveExercise(item)
            // The sync record stores a JSON snapshot of the exercise; DeleteExercise passes the
            // same value 4.
            syncManager.addToSyncTable("PostUpdateExercise", EventLight(item).getJSon(), 4)
            syncManager.startSync()

            // This runs inline. It switches to the IO dispatcher itself and broadcasts only for a
            // non-blank source ID.
            sendBroadcastActivitiesAdded.execute(param)
            LoggerService.enqueueLog(context, CircleLog.createEvent(item.profileID, "EXERCISE_ADDED"))

            Success(item)
        } catch (e: Exception){
            // Logged under the use case name and not rethrown.
            BaseFragmentDagger_MembersInjector.logWarnException("AddExercise", e)
            Error(e)
        }
    }
}
