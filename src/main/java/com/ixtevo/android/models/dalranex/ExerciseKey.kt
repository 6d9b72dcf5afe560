package com.ixtevo.android.models.dalranex

/**
 * String key constants for exercise duration and exercise type.
 */
object ExerciseKey {
    const val DURATION = "ExerciseDuration"
    const val EXERCISE_TYPE = "ExerciseType"
}
