/*
 * Singleton ExerciseType constructed with 2.
 */
package com.ixtevo.android.models.dalranex

object WarmUp: ExerciseType(2)
