/*
 * Edits a post in four steps: it prepares the upload data, queues the status contents, queues the
 * profile feed behind them, then caches the post locally. Each step waits for the one before it.
 */
package com.ixtevo.android.controlers.home.statusshare.usecases

import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.domain.UseCase
import com.ixtevo.android.models.home.ProfileFeed
import com.ixtevo.android.syncutility.SyncManager
import kotlinx.coroutines.withContext

class UpdatePost(
    dispatcher: AppDispatcher,
    syncManager: SyncManager,
    private val processPostDataForUpload: ProcessPostDataForUpload,
    private val uploadStatusContent: UploadStatusContent,
    private val saveStatusToCache: SaveStatusToCache,
    private val uploadProfileFeed: UploadProfileFeed
) : UseCase<ParamUpdatePost, ProfileFeed>() {

    override suspend fun execute(postParams: ParamUpdatePost): ProfileFeed {
        return withContext(AppDispatcher.defaultDispatcher) {
            processPostDataForUpload.execute(postParams)
                .let {
                    val statusContentID = uploadStatusContent.execute(it.statusContents)
                    // The feed entry depends on the ID of the last queued content. With no
                    // contents this ID is -1, and the feed is queued without a dependency.
                    uploadProfileFeed.execute(ParamsUploadProfileFeed(profileFeed = it.profileFeed, dependencyID = statusContentID))
                    saveStatusToCache.execute(it.profileFeed)
                    it.profileFeed
                }
        }
    }
}
