/*
 * Looks up the latest exercise log for the given string parameter on the IO dispatcher. A null
 * result is passed through unchanged, and failures are not caught here, so they reach the caller.
 */
package com.ixtevo.android.domain.activities.exercise

import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.data.activities.ExerciseRepo
import com.ixtevo.android.domain.UseCase
import com.ixtevo.android.models.dalranex.Exercise
import kotlinx.coroutines.withContext

/**
 * A use case that returns the last exercise log.
 */
class GetLastExercise constructor(
    private val exerciseRepo: ExerciseRepo
) : UseCase<String, Exercise?>() {

    override suspend fun execute(param: String) = withContext(AppDispatcher.ioDispatcher) {
        exerciseRepo.getLastExercise(param)
    }
}
