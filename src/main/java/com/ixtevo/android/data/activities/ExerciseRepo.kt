/*
 * Declares the suspending Exercise operations callers use, from saving and deleting to fetching a
 * user's latest or every exercise.
 */
package com.ixtevo.android.data.activities

import com.ixtevo.android.models.dalranex.Exercise

interface ExerciseRepo {
    suspend fun saveExercise(exercise: Exercise)
    suspend fun updateExercise(exercise: Exercise)
    suspend fun deleteExercise(exercise: Exercise)
    suspend fun getLastExercise(userId: String): Exercise?
    suspend fun getAllExercises(userId: String): ArrayList<Exercise>
}
