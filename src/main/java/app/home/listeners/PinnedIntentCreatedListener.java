/*
 * Launches the external share intent built by GoExternalHelper from the pinned feed screen, then
 * clears the activity's pending share.
 */
package app.home.listeners;

import android.content.Intent;

import com.ixtevo.android.controlers.home.PinnedFeedListActivity;
import com.ixtevo.android.utilities.GoExternalHelper;

public final class PinnedIntentCreatedListener implements GoExternalHelper.OnIntentCreatedListener {
    public final PinnedFeedListActivity activity;

    @Override
    public final void onIntentCreated(Intent intent) {
        PinnedFeedListActivity activity = this.activity;
        GoExternalHelper.launchForResult(activity, intent, 1024);
        // pendingShare is cleared only after the launch call, so the pending item lasts until its
        // intent has been sent.
        activity.pendingShare = null;
    }

    public PinnedIntentCreatedListener(PinnedFeedListActivity activity) {
        this.activity = activity;
    }
}
