/*
 * Queues an edited profile feed in the sync table, chained after an earlier entry when one is
 * given, and then starts syncing.
 */
package com.ixtevo.android.controlers.home.statusshare.usecases

import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.domain.UseCase
import com.ixtevo.android.syncutility.SyncManager
import kotlinx.coroutines.withContext

class UploadProfileFeed(private val syncManager: SyncManager, private val dispatcher: AppDispatcher) : UseCase<ParamsUploadProfileFeed, Long>() {
    override suspend fun execute(parameter: ParamsUploadProfileFeed): Long {
        return withContext(AppDispatcher.ioDispatcher) {
            (
                    if (parameter.dependencyID != -1L)
                        syncManager.addToSyncTableWithDependency("PostEditProfileFeed", parameter.profileFeed.json, 2, parameter.dependencyID)
                    else
                        syncManager.addToSyncTable("PostEditProfileFeed", parameter.profileFeed.json, 2)
                    ).also { syncManager.startSync() }
        }
    }
}
