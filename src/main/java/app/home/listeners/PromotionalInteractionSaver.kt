/*
 * Queues the user's interaction with promotional content for upload and starts a sync. This
 * happens only when isOwnerPublicFeed accepts the feed and the PromotionalContentInfo built from
 * it has a non-blank ContentID.
 */
package app.home.listeners

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.home.FragmentLiveFeed
import com.ixtevo.android.models.home.ProfileFeed
import com.ixtevo.android.models.notification.PromotionalContentInfo
import com.ixtevo.android.syncutility.SyncManager
import com.ixtevo.android.utilities.UtilCommon

class PromotionalInteractionSaver(private val profileFeed: ProfileFeed, private val position : Int,
                                  private val fragment: FragmentLiveFeed
) : Runnable {

    override fun run() {
        if(BaseFragmentDagger_MembersInjector.isOwnerPublicFeed(profileFeed )) {
            val promotionalContentInfo = PromotionalContentInfo.setProfileFeed(profileFeed)
            if(!UtilCommon.isNullOrBlank(promotionalContentInfo.ContentID)){
                // The position is sent in the OperationStatus field, so position 3 stores
                // OperationStatus 3.
                promotionalContentInfo.OperationStatus = position
                val syncManager = SyncManager.getInstance(fragment.context)
                // The record goes into the sync table under
                // Sync_SaveUserInteractionWithPromotionalContent, with its JSON and the value 1.
                syncManager.addToSyncTable("Sync_SaveUserInteractionWithPromotionalContent", promotionalContentInfo.getJSon(), 1)
                syncManager.startSync()
            }
        }
    }
}
