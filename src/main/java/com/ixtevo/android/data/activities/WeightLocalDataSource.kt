/*
 * Declares the weight lookups a profile's weight storage must answer, on top of the DBDataSource
 * write operations.
 */
package com.ixtevo.android.data.activities

import com.ixtevo.android.dal.DBDataSource
import com.ixtevo.android.models.dalranex.Weight

interface WeightLocalDataSource : DBDataSource<Weight> {

    suspend fun getWeightById(id: String): Weight?

    fun getAllWeights(profileId: String): ArrayList<Weight>

    fun getCurrentWeightGoal(profileId: String): Float

    fun getLatestWeight(profileId: String): Weight?
}
