/*
 * Opens the current user's profile when the bound view is clicked.
 */
package app.feed.actions;

import android.view.View;

import com.ixtevo.android.controlers.home.adapter.feedViewHolders.StatusControlViewHolder;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.utilities.FeedHelper;

public final class ShareCurrentProfileListener implements View.OnClickListener {
    public final StatusControlViewHolder holder;

    public ShareCurrentProfileListener(StatusControlViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // The profile id is read from the global cache on each click, not at construction. The
        // holder only supplies the activity.
        FeedHelper.openProfile(holder.activity, GlobalCache.CurrentProfileID, null);
    }
}
