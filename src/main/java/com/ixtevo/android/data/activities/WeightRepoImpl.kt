/*
 * Wraps a local weight data source so that every repository call runs on the IO dispatcher and
 * returns the source's result unchanged. Each method is a single delegation inside withContext, so
 * callers can use them from any coroutine, and the class holds no state besides the injected
 * source.
 */
package com.ixtevo.android.data.activities

import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.models.dalranex.Weight

import kotlinx.coroutines.withContext

class WeightRepoImpl(val localDataSource: WeightLocalDataSource) : WeightRepo {

    override suspend fun updateWeight(weight: Weight) {
        withContext(AppDispatcher.ioDispatcher) {

            localDataSource.update(weight)
        }
    }

    override suspend fun getWeightById(weightId: String): Weight? {
        return withContext(AppDispatcher.ioDispatcher) {
            localDataSource.getWeightById(weightId)
        }
    }

    /**
     * Returns the source's Float as is; the repository supplies no default of its own when a
     * profile has no goal.
     */
    override suspend fun getCurrentWeightGoal(profileId: String): Float {
        return withContext(AppDispatcher.ioDispatcher) {
            localDataSource.getCurrentWeightGoal(profileId)
        }
    }

    override suspend fun getLatestWeight(profileId: String): Weight? {
        return withContext(AppDispatcher.ioDispatcher) {
            localDataSource.getLatestWeight(profileId)
        }

    }

    /**
     * saveWeight calls insert and updateWeight calls update; how the two differ is decided by the
     * source.
     */
    override suspend fun saveWeight(weight: Weight) {
        withContext(AppDispatcher.ioDispatcher) {
            localDataSource.insert(weight)
        }

    }

    override suspend fun deleteWeight(weight: Weight) {
        withContext(AppDispatcher.ioDispatcher) {
            localDataSource.delete(weight)
        }

    }

    override suspend fun getAllWeights(profileId: String): ArrayList<Weight> {
        return withContext(AppDispatcher.ioDispatcher) {

            localDataSource.getAllWeights(profileId)
        }
    }

}
