/*
 * Hands one profile feed to the holder's option listener when the bound view is clicked.
 */
package app.feed.actions;

import android.view.View;

import com.ixtevo.android.controlers.common.listeners.FeedOptionClickListener;
import com.ixtevo.android.controlers.home.adapter.feedViewHolders.BaseStatusViewHolder;
import com.ixtevo.android.models.home.ProfileFeed;

public final class FeedOptionClickListener2 implements View.OnClickListener {
    public final BaseStatusViewHolder holder;
    /**
     * This feed is fixed at construction, so it is the one reported even if the holder later shows
     * another.
     */
    public final ProfileFeed profileFeed;

    public FeedOptionClickListener2(BaseStatusViewHolder holder, ProfileFeed profileFeed) {
        this.holder = holder;
        this.profileFeed = profileFeed;
    }

    @Override
    public final void onClick(View view) {
        // The listener is read on each click, so one set on the holder later is used. The clicked
        // view itself is ignored.
        FeedOptionClickListener listener = holder.optionClickListener;
        if (listener != null) {
            listener.onFeedOptionClick(profileFeed);
        }
    }
}
