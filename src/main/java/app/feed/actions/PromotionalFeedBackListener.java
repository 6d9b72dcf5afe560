/*
 * Records a user's feedback on a promotional feed item and then removes that item from the feed.
 * Feedback 1 and any other value differ only in the status code queued for sync. Both paths set
 * the feed's player state status to 3 and hand the feed to the holder's listener for removal.
 */
package app.feed.actions;

import com.ixtevo.android.controlers.home.adapter.feedViewHolders.WebUrlStatusViewHolder;
import com.ixtevo.android.models.notification.PromotionalContentInfo;
import com.ixtevo.android.syncutility.SyncManager;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.views.common.custom.UserFeedBackLayout;

public final class PromotionalFeedBackListener implements UserFeedBackLayout.FeedBackListener {
    public final WebUrlStatusViewHolder holder;

    public PromotionalFeedBackListener(WebUrlStatusViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onFeedBack(int feedback) {
        SyncManager manager = SyncManager.getInstance(holder.activity);
        // Feedback 1 queues status 8. Every other value, including 0 or a negative number, queues
        // status 9.
        if (feedback == 1) {
            PromotionalContentInfo info = PromotionalContentInfo.setProfileFeed(holder.feed);
            // Without a content id nothing is queued or synced, but the feed is still removed
            // below.
            if (!UtilCommon.isNullOrEmpty(info.ContentID)) {
                info.OperationStatus = 8;
                manager.addToSyncTable("Sync_SaveUserInteractionWithPromotionalContent", info.getJSon(), 1);
                manager.startSync();
            }
            // The sync entry is queued and started before the holder's listener is told to drop
            // the feed.
            holder.feed.getYoutubePlayerState().status = 3;
            holder.getListener().onFeedRemoved(holder.feed);
        } else {
            PromotionalContentInfo info = PromotionalContentInfo.setProfileFeed(holder.feed);
            if (!UtilCommon.isNullOrEmpty(info.ContentID)) {
                info.OperationStatus = 9;
                manager.addToSyncTable("Sync_SaveUserInteractionWithPromotionalContent", info.getJSon(), 1);
                manager.startSync();
            }
            holder.feed.getYoutubePlayerState().status = 3;
            holder.getListener().onFeedRemoved(holder.feed);
        }
    }
}
