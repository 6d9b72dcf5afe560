/*
 * Singleton ExerciseType constructed with 4.
 */
package com.ixtevo.android.models.dalranex

object WeightLifting: ExerciseType(4)
