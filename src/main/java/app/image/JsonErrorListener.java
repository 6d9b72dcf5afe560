/*
 * Handles a failed request for callers that use ResponseListenerWithJson: the error is logged as a
 * warning under the ServerCallHelper tag, then the listener gets code 2 with both payload
 * arguments null.
 */
package app.image;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.common.listeners.ResponseListenerWithJson;

public final class JsonErrorListener implements Response.ErrorListener {
    public final ResponseListenerWithJson listener;

    public JsonErrorListener(ResponseListenerWithJson responseListenerWithJson) {
        this.listener = responseListenerWithJson;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        ResponseListenerWithJson responseListenerWithJson = this.listener;
        BaseFragmentDagger_MembersInjector.logWarnException("ServerCallHelper", error);
        responseListenerWithJson.onResponseWithJson(2, null, null);
    }
}
