/*
 * Updates a stored exercise and queues the change for syncing. The repository write happens first.
 * Then an event built from the exercise and marked as an edit goes into the sync table under
 * "PostUpdateExercise", a sync run is started, and an "EXERCISE_UPDATED" event is logged for the
 * exercise's profile. Any exception is caught and returned as an Error, so callers get a Results
 * value instead of a throw.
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
import javax.inject.Inject
import kotlinx.coroutines.withContext

class UpdateExercise @Inject constructor(
    private val context: Context,
    private val exerciseRepo: ExerciseRepo,
    private val syncManager: SyncManager
) : UseCase<Exercise, Results<Exercise>>() {
    /**
     * The steps run in order inside one try, so if the repository update throws, nothing is
     * queued, synced or logged.
     */
    override suspend fun execute(param: Exercise) = withContext(AppDispatcher.defaultDispatcher) {
        return@withContext try {
            exerciseRepo.updateExercise(param)
            val event = EventLight(param)
            // The edit flag is set before getJSon is called, so the serialized event carries it.
            event.setIsEdit(true)
            syncManager.addToSyncTable("PostUpdateExercise", event.getJSon(), 4)
            syncManager.startSync()
            LoggerService.enqueueLog(context, CircleLog.createEvent(param.profileID, "EXERCISE_UPDATED"))
            Success(param)
        } catch (e: Exception) {
            BaseFragmentDagger_MembersInjector.logWarnException("AddExercise", e)
            Error(e)
        }
    }
}
