/*
 * Singleton exercise type with id 6; ExerciseType.get(6) returns it.
 */
package com.ixtevo.android.models.dalranex

object Other : ExerciseType(6)
