/*
 * A click handler on the public circle screen. When tab 0 is selected it passes the pending feed
 * to the feed fragment with option 1, and in every case it hides the feed header.
 */
package app.home.listeners;

import android.view.View;

import com.ixtevo.android.controlers.home.PublicCircleActivity;

public final class PublicCircleClickListener4 implements View.OnClickListener {
    public final PublicCircleActivity activity;

    @Override
    public final void onClick(View view) {
        PublicCircleActivity activity = this.activity;
        if (activity.selectedTab == 0) {
            activity.feedFragment.handleFeedOption(1, activity.pendingFeed);
        }
        activity.hideFeedHeader();
    }

    public PublicCircleClickListener4(PublicCircleActivity activity) {
        this.activity = activity;
    }
}
