/*
 * Receives the intent built by GoExternalHelper and starts it from the fragment's host activity
 * with the value 1024. It then clears the fragment's pendingStepRankFeed.
 */
package app.home.listeners;

import android.content.Intent;

import com.ixtevo.android.controlers.home.CorporateCircleFeedFragment;
import com.ixtevo.android.utilities.GoExternalHelper;

public final class CorporateCircleFeedIntentListener implements GoExternalHelper.OnIntentCreatedListener {
    public final CorporateCircleFeedFragment fragment;

    public CorporateCircleFeedIntentListener(CorporateCircleFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onIntentCreated(Intent externalIntent) {
        CorporateCircleFeedFragment self = fragment;

        GoExternalHelper.startActivitySafely(self
                        .getActivity(),
                externalIntent,
                1024);

        // The pending feed is cleared only after the start call returns.
        self.pendingStepRankFeed = null;
    }

}
