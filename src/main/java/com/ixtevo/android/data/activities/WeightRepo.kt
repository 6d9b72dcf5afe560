/*
 * Lists the weight operations offered to callers, found by weight id or profile id. Every method
 * is suspend, so implementations can move database work off the calling thread.
 */
package com.ixtevo.android.data.activities

import com.ixtevo.android.models.dalranex.Weight

interface WeightRepo {

    suspend fun saveWeight(weight: Weight)

    suspend fun getWeightById(id: String): Weight?

    /**
     * Get current weight goal
     */
    suspend fun getCurrentWeightGoal(profileId: String): Float

    suspend fun getLatestWeight(profileId: String): Weight?

    suspend fun updateWeight(weight: Weight)

    suspend fun deleteWeight(weight: Weight)

    suspend fun getAllWeights(profileId: String): ArrayList<Weight>

}
