/*
 * Wraps the local data source so that every call runs on the IO dispatcher, which moves blocking
 * SQLite work off the caller's thread.
 */
package com.ixtevo.android.data.activities

import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.models.dalranex.Exercise

import kotlinx.coroutines.withContext

class ExerciseRepoImpl(
    val localDataSource: ExerciseLocalDataSource
) : ExerciseRepo {

    override suspend fun saveExercise(exercise: Exercise) {
        withContext(AppDispatcher.ioDispatcher) {
            localDataSource.insert(exercise)
        }
    }

    override suspend fun updateExercise(exercise: Exercise) {
        withContext(AppDispatcher.ioDispatcher) {
            localDataSource.update(exercise)
        }
    }

    override suspend fun deleteExercise(exercise: Exercise) {
        withContext(AppDispatcher.ioDispatcher) {
            localDataSource.delete(exercise)
        }
    }

    /**
     * Asks for a limit of 1. Since the source sorts by Date descending, element 0 is the newest
     * exercise, and an empty result becomes null.
     */
    override suspend fun getLastExercise(userId: String): Exercise? {
        return withContext(AppDispatcher.ioDispatcher) {
            val exercises = localDataSource.getExercises(userId, 1)
            return@withContext if (exercises.isEmpty()) null else exercises[0]
        }
    }

    override suspend fun getAllExercises(userId: String): ArrayList<Exercise> {
        return withContext(AppDispatcher.ioDispatcher) {
            // A limit of 0 means no limit in the data source, so all of the user's exercises come
            // back, newest first.
            localDataSource.getExercises(userId, 0)
        }
    }


}
