/*
 * Receives the intent built by GoExternalHelper and starts it from the fragment's host activity
 * with the value 1025. It then clears the fragment's pendingBadgeFeed.
 */
package app.home.listeners;

import android.content.Intent;

import com.ixtevo.android.controlers.home.CorporateCircleFeedFragment;
import com.ixtevo.android.utilities.GoExternalHelper;

public final class CorporateCircleExternalIntentListener implements GoExternalHelper.OnIntentCreatedListener {
    public final CorporateCircleFeedFragment fragment;

    public CorporateCircleExternalIntentListener(CorporateCircleFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onIntentCreated(Intent externalIntent) {
        CorporateCircleFeedFragment self = fragment;

        GoExternalHelper.startActivitySafely(self
                        .getActivity(),
                externalIntent,
                1025);
        // The pending feed is cleared only after the start call returns.
        self.pendingBadgeFeed = null;
    }

}
