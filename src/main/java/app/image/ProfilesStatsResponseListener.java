/*
 * Passes a parsed ProfilesStats response to the ResponseListener as a Common, with code 0 if it
 * reports success and code 1 if not.
 */
package app.image;

import com.android.volley.Response;
import com.ixtevo.android.controlers.common.listeners.ResponseListener;
import com.ixtevo.android.models.common.Common;
import com.ixtevo.android.models.common.ProfilesStats;

public final class ProfilesStatsResponseListener implements Response.Listener<ProfilesStats> {
    public final ResponseListener listener;

    public ProfilesStatsResponseListener(ResponseListener responseListener) {
        this.listener = responseListener;
    }

    @Override
    public final void onResponse(ProfilesStats response) {
        ResponseListener responseListener = this.listener;
        // The response object itself is the payload in both branches, so callers receive the full
        // response on failure as well.
        Common common = response;
        if (common.isSuccess()) {
            responseListener.onResponse(0, common);
        } else {
            responseListener.onResponse(1, common);
        }
    }
}
