/*
 * Error listener for general server calls: it logs the VolleyError as a warning with the
 * ServerCallHelper tag and then sends code 2 with a null payload, so callers get no error details.
 */
package app.image;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.common.listeners.ResponseListener;

public final class ServerErrorListener implements Response.ErrorListener {
    public final ResponseListener listener;

    public ServerErrorListener(ResponseListener responseListener) {
        this.listener = responseListener;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        ResponseListener responseListener = this.listener;
        BaseFragmentDagger_MembersInjector.logWarnException("ServerCallHelper", error);
        responseListener.onResponse(2, null);
    }
}
