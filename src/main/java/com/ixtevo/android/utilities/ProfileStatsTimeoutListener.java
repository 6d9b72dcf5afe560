/*
 * Forced-timeout callback for a profile stats request sent through JsonRequestBuilder; it reports
 * status 2 with null stats, the same result as a network error, and logs the timeout.
 */
package com.ixtevo.android.utilities;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.utilities.volley.JsonRequestBuilder;

public final class ProfileStatsTimeoutListener implements JsonRequestBuilder.ResponseListener {
    public final RewardHelper.ProfileStatsUpdateListener listener;

    public ProfileStatsTimeoutListener(final RewardHelper.ProfileStatsUpdateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onTimeout() {
        this.listener.onResult(2, null);
        BaseFragmentDagger_MembersInjector.logDebug("RewardHelper", "Network Error :: Forced timeout");
    }
}
