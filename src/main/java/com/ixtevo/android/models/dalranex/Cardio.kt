/*
 * Singleton exercise type with id 1; ExerciseType.get(1) returns it.
 */
package com.ixtevo.android.models.dalranex

object Cardio : ExerciseType(1)
