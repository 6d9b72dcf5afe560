/*
 * On click, runs feed option 3 on the pending feed when the first tab is selected, then hides the
 * feed header.
 */
package app.home.listeners;

import android.view.View;

import com.ixtevo.android.controlers.home.PublicCircleActivity;

public final class PublicCircleRefreshClickListener3 implements View.OnClickListener {
    public final PublicCircleActivity activity;

    public PublicCircleRefreshClickListener3(PublicCircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PublicCircleActivity self = activity;

        if (self.selectedTab == 0) {
            self.feedFragment.handleFeedOption(3, self.pendingFeed);
        }
        // The header is hidden whatever tab is selected, even when no feed option ran.
        self.hideFeedHeader();
    }

}
