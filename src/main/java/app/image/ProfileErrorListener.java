/*
 * Maps a failed profile request to code 2 with a null payload, after logging the VolleyError as a
 * warning under the ProfileServerCallHelper tag, which differs from the ServerCallHelper tag used
 * by ServerErrorListener.
 */
package app.image;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.common.listeners.ResponseListener;

public final class ProfileErrorListener implements Response.ErrorListener {
    public final ResponseListener listener;

    public ProfileErrorListener(ResponseListener responseListener) {
        this.listener = responseListener;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        ResponseListener responseListener = this.listener;
        BaseFragmentDagger_MembersInjector.logWarnException("ProfileServerCallHelper", error);
        responseListener.onResponse(2, null);
    }
}
