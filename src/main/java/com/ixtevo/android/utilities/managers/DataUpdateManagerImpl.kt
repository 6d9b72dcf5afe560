/*
 * Supplies the per-version tasks. Only version 101659 calls appReleaseInfoUpdated; every other
 * version does nothing.
 */
package com.ixtevo.android.utilities.managers

import com.ixtevo.android.domain.dataupdate.AppReleaseInfoUpdated

class DataUpdateManagerImpl(private val appReleaseInfoUpdated: AppReleaseInfoUpdated,
                            preferenceManager: PreferenceManager
) : DataUpdateManagerAbsImpl(preferenceManager) {

    override suspend fun applyVersionUpdate(version: Int) {
        //define specific tasks to run here. for eg:
        if (version == 101659) appReleaseInfoUpdated(Any())
    }
}
