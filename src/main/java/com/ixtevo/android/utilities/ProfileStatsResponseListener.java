/*
 * Volley response listener for a profile stats request: it logs the raw body, parses it into
 * ProfileStats with MedicineBoxAPIHelper.fromJson and reports status 0 when isSuccess() holds,
 * otherwise 1, passing the parsed object both times.
 */
package com.ixtevo.android.utilities;

import com.android.volley.Response;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.models.common.ProfileStats;

public final class ProfileStatsResponseListener implements Response.Listener {
    public final RewardHelper.ProfileStatsUpdateListener listener;

    public ProfileStatsResponseListener(final RewardHelper.ProfileStatsUpdateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(final Object o) {
        // The body must arrive as a String; any other type fails this cast with
        // ClassCastException.
        final String response = (String) o;
        BaseFragmentDagger_MembersInjector.logDebug("RewardHelper", "Response: " + response);
        final ProfileStats profileStats = MedicineBoxAPIHelper.fromJson(response, ProfileStats.class);
        if (profileStats.isSuccess()) {
            this.listener.onResult(0, profileStats);
        } else {
            this.listener.onResult(1, profileStats);
        }
    }
}
