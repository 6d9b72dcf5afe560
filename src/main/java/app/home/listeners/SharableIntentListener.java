/*
 * Launches a built share intent from the pinned feed screen with a request code chosen from the
 * ranks data being shared, then clears the pending rank share.
 */
package app.home.listeners;

import android.content.Intent;

import com.ixtevo.android.controlers.common.share.SharableData;
import com.ixtevo.android.controlers.home.PinnedFeedListActivity;
import com.ixtevo.android.models.home.RanksInfo;
import com.ixtevo.android.utilities.GoExternalHelper;

public final class SharableIntentListener implements GoExternalHelper.OnIntentCreatedListener {
    public final PinnedFeedListActivity activity;
    public final SharableData sharable;

    @Override
    public final void onIntentCreated(Intent intent) {
        PinnedFeedListActivity activity = this.activity;
        SharableData sharable = this.sharable;
        // The content object is cast to RanksInfo, so any other type throws ClassCastException
        // here.
        if (sharable.getSharingData().getEventContentObject() != null) {
            if (((RanksInfo) sharable.getSharingData().getEventContentObject()).getRankType() == 2) {
                GoExternalHelper.launchForResult(activity, intent, 1824);
            } else {
                GoExternalHelper.launchForResult(activity, intent, 1078);
            }
        } else {
            // Request code choice: no content object, or rank type 2, uses 1824. Any other rank
            // type uses 1078.
            GoExternalHelper.launchForResult(activity, intent, 1824);
        }
        // Cleared after every launch, in all three branches.
        activity.pendingRankShare = null;
    }

    public SharableIntentListener(PinnedFeedListActivity activity, SharableData sharable) {
        this.activity = activity;
        this.sharable = sharable;
    }
}
