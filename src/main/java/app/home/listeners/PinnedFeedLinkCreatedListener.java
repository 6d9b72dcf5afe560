/*
 * Callback for the pinned feed list that wraps a created link in a share intent tagged
 * "Badge-Feed" and launches it for a result.
 */
package app.home.listeners;

import com.ixtevo.android.controlers.home.PinnedFeedListActivity;
import com.ixtevo.android.utilities.GoExternalHelper;

// Lambda för: controlers/home/PinnedFeedListActivity
public final class PinnedFeedLinkCreatedListener implements GoExternalHelper.OnLinkCreatedListener {
  public final PinnedFeedListActivity activity;

  public PinnedFeedLinkCreatedListener(PinnedFeedListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onLinkCreated(String link) {
    // Request code 1026 separates this share result from the direct intent path that uses 1025.
    GoExternalHelper.launchForResult(activity, GoExternalHelper.createShareIntent(activity, link, "Badge-Feed"), 1026);
  }
}
