/*
 * Forwards a parsed Profiles response to the ResponseListener unchanged, choosing code 0 when its
 * success flag is set and code 1 otherwise; the error listeners in this package use code 2 for
 * failed requests.
 */
package app.image;

import com.android.volley.Response;
import com.ixtevo.android.controlers.common.listeners.ResponseListener;
import com.ixtevo.android.models.common.Common;
import com.ixtevo.android.models.common.Profiles;

public final class ProfilesResponseListener implements Response.Listener<Profiles> {
    public final ResponseListener listener;

    public ProfilesResponseListener(ResponseListener responseListener) {
        this.listener = responseListener;
    }

    @Override
    public final void onResponse(Profiles response) {
        ResponseListener responseListener = this.listener;
        Common common = response;
        if (common.isSuccess()) {
            responseListener.onResponse(0, common);
        } else {
            responseListener.onResponse(1, common);
        }
    }
}
