package app.home.listeners;

import android.view.View;

import com.ixtevo.android.controlers.home.PublicCircleActivity;

public final class PublicCircleClickListener implements View.OnClickListener {
    public final PublicCircleActivity circleActivity;
    @Override
    public final void onClick(View view) {
        PublicCircleActivity circleActivity = this.circleActivity;
        // Option 2 (delete) is run only on the feed tab, but the panel closes on every click.
        if (circleActivity.selectedTab == 0) {
            circleActivity.feedFragment.handleFeedOption(2, circleActivity.pendingFeed);
        }
        circleActivity.hideFeedHeader();
    }

    public PublicCircleClickListener(PublicCircleActivity circleActivity) {
        this.circleActivity = circleActivity;
    }
}
