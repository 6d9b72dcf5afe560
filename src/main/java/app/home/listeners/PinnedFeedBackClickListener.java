/*
 * Click handler for the pinned feed list that performs the same action as the system back button.
 */
package app.home.listeners;

import android.view.View;

import com.ixtevo.android.controlers.home.PinnedFeedListActivity;

// Lambda för: controlers/home/PinnedFeedListActivity
public final class PinnedFeedBackClickListener implements View.OnClickListener {
  public final PinnedFeedListActivity activity;

  public PinnedFeedBackClickListener(PinnedFeedListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // Going through onBackPressed keeps any back handling the activity defines instead of just
    // finishing it.
    activity.onBackPressed();
  }
}
