/*
 * Applies versioned data updates in order. It reads the last applied version, runs each following
 * version up to 101677 through the subclass hook on the default dispatcher, and saves progress
 * after each one. When no version is stored, every update is skipped. A failure stops the loop and
 * is logged, not thrown.
 */
package com.ixtevo.android.utilities.managers

import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector.logErrorException
import kotlinx.coroutines.withContext

private const val TAG = "DataUpdateManager"

abstract class DataUpdateManagerAbsImpl(private val preferenceManager: PreferenceManager) : DataUpdateManager {

    override suspend fun runDataUpdates() {
        init(this)
    }

    /**
     * m is always this instance.
     */
    private suspend fun init(m: DataUpdateManagerAbsImpl){
        try {
            var version = m.preferenceManager.getLastUpdatedAppVersion()
            // nothing stored yet: mark everything up to the newest data update version as done
            if (version == -1) {
                version = 101677
                m.preferenceManager.setLastUpdatedAppVersion(version)
                return
            }
            // With 101675 stored, this runs 101676 and then 101677. With 101677 stored, it runs
            // nothing.
            while (version + 1 <= 101677) {
                version+= 1
                try {
                    withContext(AppDispatcher.defaultDispatcher) {
                        m.applyVersionUpdate(version)
                    }
                    // Progress is saved after each step, so a failure at 101677 leaves 101676
                    // stored and the next run retries from 101677.
                    m.preferenceManager.setLastUpdatedAppVersion(version)
                } catch (e: Exception){
                    // The version is added to the exception, and the outer catch logs it.
                    throw Exception("exception for data update version $version", e)
                }
            }
        } catch (e: Exception) {
            logErrorException(TAG, e)
        }
    }
    abstract suspend fun applyVersionUpdate(version: Int)
}
