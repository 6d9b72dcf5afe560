/*
 * Adds a read of one user's exercises, capped by limit, to the generic Exercise write operations.
 */
package com.ixtevo.android.data.activities

import com.ixtevo.android.dal.DBDataSource
import com.ixtevo.android.models.dalranex.Exercise

interface ExerciseLocalDataSource : DBDataSource<Exercise> {
    suspend fun getExercises(userId: String, limit: Int): ArrayList<Exercise>
}
