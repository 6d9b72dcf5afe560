/*
 * Click handler for the public circle done control. On tab 0 it applies feed option 5 to the
 * pending feed through the feed fragment, and on every tab it hides the feed header.
 */
package app.home.listeners;

import android.view.View;

import com.ixtevo.android.controlers.home.PublicCircleActivity;

public final class PublicCircleDoneClickListener implements View.OnClickListener {

    public final PublicCircleActivity activity;

    @Override
    public final void onClick(View view) {
        PublicCircleActivity publicCircleActivity = this.activity;
        if (publicCircleActivity.selectedTab == 0) {
            publicCircleActivity.feedFragment.handleFeedOption(5, publicCircleActivity.pendingFeed);
        }
        publicCircleActivity.hideFeedHeader();
    }

    public PublicCircleDoneClickListener(PublicCircleActivity publicCircleActivity) {
        this.activity = publicCircleActivity;
    }
}
