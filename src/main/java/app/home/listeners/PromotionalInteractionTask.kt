/*
 * Runnable that records a user's interaction with promotional content so it can be synced. Only
 * feeds that pass isOwnerPublicFeed and give a non-blank ContentID are recorded. The
 * operationStatus is copied onto the content info, the content's JSON is queued in the sync table
 * under the named operation, and a sync run is then started.
 */
package app.home.listeners

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.home.FragmentSearchFeed
import com.ixtevo.android.models.home.ProfileFeed
import com.ixtevo.android.models.notification.PromotionalContentInfo
import com.ixtevo.android.syncutility.SyncManager
import com.ixtevo.android.utilities.UtilCommon

class PromotionalInteractionTask(val feed: ProfileFeed, val operationStatus: Int, val fragment: FragmentSearchFeed) : Runnable {
    override fun run() {
        if (BaseFragmentDagger_MembersInjector.isOwnerPublicFeed(feed)) {
            val promotionalContent = PromotionalContentInfo.setProfileFeed(feed)
            if (!UtilCommon.isNullOrBlank(promotionalContent.ContentID)) {
                promotionalContent.OperationStatus = operationStatus
                val syncManager = SyncManager.getInstance(fragment.context)
                syncManager.addToSyncTable(
                    "Sync_SaveUserInteractionWithPromotionalContent",
                    promotionalContent.getJSon(),
                    1
                )
                syncManager.startSync()
            }
        }
    }
}
