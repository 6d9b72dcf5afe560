package app.home.listeners;

import android.view.View;

import com.ixtevo.android.controlers.home.PublicCircleActivity;

// Lambda för: controlers/home/PublicCircleActivity
public final class PublicCircleSubmitClickListener implements View.OnClickListener {
  public final PublicCircleActivity activity;

  public PublicCircleSubmitClickListener(PublicCircleActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // Option 6 (hide) is run only on the feed tab, but the panel closes on every click.
    if (activity.selectedTab == 0) {
      activity.feedFragment.handleFeedOption(6, activity.pendingFeed);
    }
    activity.hideFeedHeader();
  }
}
