package app.home.listeners;

import android.view.View;

import com.ixtevo.android.controlers.home.PublicCircleActivity;

public final class PublicCircleClickListener2 implements View.OnClickListener {
    public final PublicCircleActivity activity;

    @Override
    public final void onClick(View view) {
        PublicCircleActivity activity = this.activity;
        // The pending feed gets action 4 only on tab 0. The header is hidden on every tab.
        if (activity.selectedTab == 0) {
            activity.feedFragment.handleFeedOption(4, activity.pendingFeed);
        }
        activity.hideFeedHeader();
    }

    public PublicCircleClickListener2(PublicCircleActivity activity) {
        this.activity = activity;
    }
}
