/*
 * Singleton exercise type with id 3; ExerciseType.get(3) returns it.
 */
package com.ixtevo.android.models.dalranex

object LowImpact : ExerciseType(3)
