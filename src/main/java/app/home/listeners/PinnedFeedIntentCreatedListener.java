/*
 * Callback for the pinned feed list that launches a ready share intent for a result and then
 * clears the activity's pending share.
 */
package app.home.listeners;

import android.content.Intent;

import com.ixtevo.android.controlers.home.PinnedFeedListActivity;
import com.ixtevo.android.utilities.GoExternalHelper;

// Lambda för: controlers/home/PinnedFeedListActivity
public final class PinnedFeedIntentCreatedListener implements GoExternalHelper.OnIntentCreatedListener {
  public final PinnedFeedListActivity activity;

  public PinnedFeedIntentCreatedListener(PinnedFeedListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onIntentCreated(Intent intent) {
    // Request code 1025 lets the activity tell this result apart from the link share launched with
    // 1026.
    GoExternalHelper.launchForResult(activity, intent, 1025);
    // The pending share is cleared only after the launch, so it stays set until the intent has
    // been handed off.
    activity.pendingShare = null;
  }
}
