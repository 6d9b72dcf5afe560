/*
 * Fetches every exercise for the given string parameter from the repository on the default
 * dispatcher and wraps the outcome in a Results value, so callers such as GetExerciseViewList
 * check for Success instead of catching exceptions.
 */
package com.ixtevo.android.domain.activities.exercise

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.data.activities.ExerciseRepo
import com.ixtevo.android.domain.Error
import com.ixtevo.android.domain.Results
import com.ixtevo.android.domain.Success
import com.ixtevo.android.domain.UseCase
import com.ixtevo.android.models.dalranex.Exercise
import kotlinx.coroutines.withContext

class GetAllExercise constructor(
    private val exerciseRepo: ExerciseRepo
) : UseCase<String, Results<ArrayList<Exercise>>>() {

    override suspend fun execute(param: String) = withContext(AppDispatcher.defaultDispatcher) {
        try {
            Success(exerciseRepo.getAllExercises(param))
        } catch (e: Exception) {
            BaseFragmentDagger_MembersInjector.logWarnException("GetAllExercise", e)
            Error(e)
        }
    }
}
