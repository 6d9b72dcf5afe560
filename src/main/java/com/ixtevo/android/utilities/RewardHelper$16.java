package com.ixtevo.android.utilities;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.home.RewardPageFragment$8;
import com.ixtevo.android.utilities.volley.JsonRequestBuilder;

/**
 * Forced-timeout callback for a profile stats request. It reports status 2 with null stats.
 */
public final class RewardHelper$16 implements JsonRequestBuilder.ResponseListener {
    public final RewardHelper.ProfileStatsUpdateListener listener;

    public RewardHelper$16(final RewardHelper.ProfileStatsUpdateListener listener) {
        this.listener = listener;
    }

    /**
     * The listener must be a RewardPageFragment$8, or the cast throws ClassCastException.
     */
    @Override
    public void onTimeout() {
        ((RewardPageFragment$8) this.listener).onResult(2, null);
        BaseFragmentDagger_MembersInjector.logDebug("RewardHelper", "Network Error :: Forced timeout");
    }
}
