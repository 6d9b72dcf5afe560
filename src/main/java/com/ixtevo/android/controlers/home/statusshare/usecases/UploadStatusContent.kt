/*
 * Queues status contents in the sync table as a chain, so each entry depends on the one before it.
 */
package com.ixtevo.android.controlers.home.statusshare.usecases

import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.domain.UseCase
import com.ixtevo.android.models.mycircle.ProfileStatusContent
import com.ixtevo.android.syncutility.SyncManager
import kotlinx.coroutines.withContext

class UploadStatusContent(private val syncManager: SyncManager, private val dispatcher: AppDispatcher) : UseCase<ArrayList<ProfileStatusContent>, Long>() {
    override suspend fun execute(parameters: ArrayList<ProfileStatusContent>): Long {
        return withContext(AppDispatcher.ioDispatcher) {
            // The fold passes each returned ID on as the next dependency. For three contents that
            // get IDs a, b and c, the second depends on a, the third on b, and c is returned. An
            // empty list returns -1, meaning no dependency.
            parameters.foldIndexed(-1L) { i, previousID, content ->
                if (i == 0) {
                    syncManager.addToSyncTable(content.typeID, content.getJSon(), 2)
                } else {
                    syncManager.addToSyncTableWithDependency(content.typeID, content.getJSon(), 2, previousID)
                }
            }
        }
    }

}
