/*
 * Singleton ExerciseType constructed with 5.
 */
package com.ixtevo.android.models.dalranex

object Yoga: ExerciseType(5)
