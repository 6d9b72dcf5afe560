/*
 * Singleton ExerciseType constructed with 7.
 */
package com.ixtevo.android.models.dalranex

object Swimming: ExerciseType(7)
