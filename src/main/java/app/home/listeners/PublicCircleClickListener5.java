package app.home.listeners;

import android.view.View;

import com.ixtevo.android.controlers.home.PublicCircleActivity;

public final class PublicCircleClickListener5 implements View.OnClickListener { private final PublicCircleActivity activity;

public PublicCircleClickListener5(PublicCircleActivity publicCircleActivity) {
        activity = publicCircleActivity;
    }

@Override
public final void onClick(View view) {
        // Option 7 (block) is run only on the feed tab, but the panel closes on every click.
        if (activity.selectedTab == 0) {
            activity.feedFragment.handleFeedOption(7, activity.pendingFeed);
        }
        activity.hideFeedHeader();
    }
}
