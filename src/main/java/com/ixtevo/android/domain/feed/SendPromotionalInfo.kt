/*
 * Queues a record of a user's interaction with promotional content for sync, then starts syncing,
 * on the default dispatcher. The feed is turned into PromotionalContentInfo, tagged with the
 * operation status and stored in the sync table as JSON; the result is true only if it was queued.
 */
package com.ixtevo.android.domain.feed

import com.ixtevo.android.controlers.isOwnerPublicFeed
import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.domain.UseCase
import com.ixtevo.android.models.notification.PromotionalContentInfo
import com.ixtevo.android.syncutility.SyncManager
import com.ixtevo.android.utilities.UtilCommon
import kotlinx.coroutines.withContext

class SendPromotionalInfo constructor(
    private val dispatcher: AppDispatcher,
    private val syncManager: SyncManager
):UseCase<ParamSendPromotionalInfo, Boolean>() {

    override suspend fun execute(parameters: ParamSendPromotionalInfo): Boolean =
        withContext(dispatcher.defaultDispatcher){
            run {
                // The single-pass loop acts as a labelled block that each check can exit early
                // with break.
                datalistener@ for (i in 0..0){
                    val feedItem  = parameters.profileFeed
                    if (!isOwnerPublicFeed(feedItem)) {
                        break@datalistener
                    }
                    val contentInfo = PromotionalContentInfo.setProfileFeed(feedItem)
                    // Without a content id there is nothing to report, so the item is not queued.
                    if (UtilCommon.isNullOrBlank(contentInfo.ContentID)) {
                        break@datalistener
                    }

                    contentInfo.OperationStatus = parameters.operationStatus
                    val users = contentInfo.getJSon()
                    syncManager.addToSyncTable("Sync_SaveUserInteractionWithPromotionalContent", users, 1)
                    syncManager.startSync()
                    // Reached only after the entry is queued and sync is started; every early exit
                    // falls through to false.
                    return@withContext true
                }
                return@withContext false
            }
        }


}
