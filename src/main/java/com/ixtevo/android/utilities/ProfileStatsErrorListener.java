/*
 * Volley error listener for a profile stats request: after the base CustomVolleyErrorListener
 * handling, it reports status 2 with null stats to the RewardHelper.ProfileStatsUpdateListener and
 * logs the error message under the RewardHelper tag.
 */
package com.ixtevo.android.utilities;

import com.android.volley.VolleyError;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.utilities.volley.CustomVolleyErrorListener;

public final class ProfileStatsErrorListener extends CustomVolleyErrorListener {
    public final RewardHelper.ProfileStatsUpdateListener listener;

    public ProfileStatsErrorListener(final RewardHelper.ProfileStatsUpdateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // Base error handling runs before the listener is told.
        super.onErrorResponse(volleyError);
        // Status 2 is the network-error code of the RewardHelper listeners, and no stats object
        // exists on this path.
        this.listener.onResult(2, null);
        BaseFragmentDagger_MembersInjector.logDebug("RewardHelper", "Network Error :: " + volleyError.getMessage());
    }
}
