/*
 * Runs each sleep repository call on AppDispatcher.ioDispatcher through withContext and hands it
 * to SleepLocalDataSource, so callers suspend instead of blocking their own thread on storage.
 * getLastSleep uses the same getSleeps query as getAllSleep, but with a limit of 1.
 */
package com.ixtevo.android.data.activities

import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.models.dalranex.Sleep
import kotlinx.coroutines.withContext

class SleepRepoImpl(
    private val sleepLocalDataSource: SleepLocalDataSource
) : SleepRepo {

    override suspend fun getAllSleep(profileId: String): ArrayList<Sleep> {
        return withContext(AppDispatcher.ioDispatcher) {
            sleepLocalDataSource.getSleeps(profileId, limit = 0)
        }
    }

    override suspend fun updateSleep(sleep: Sleep) {
        withContext(AppDispatcher.ioDispatcher) {
            sleepLocalDataSource.update(sleep)
        }
    }


    override suspend fun deleteSleep(sleep: Sleep) {
        withContext(AppDispatcher.ioDispatcher) {
            sleepLocalDataSource.delete(sleep)
        }
    }

    override suspend fun saveSleep(sleep: Sleep) {
        withContext(AppDispatcher.ioDispatcher) {
            sleepLocalDataSource.insert(sleep)
        }
    }

    override suspend fun getLastSleep(profileId: String): Sleep? {
        val lastSleeps = withContext(AppDispatcher.ioDispatcher) {
            sleepLocalDataSource.getSleeps(profileId, limit = 1)
        }
        // Only the first element is used, and an empty list means the profile has no sleep
        // records, so null is returned.
        return if (lastSleeps.isEmpty()) null else lastSleeps[0]
    }
}
