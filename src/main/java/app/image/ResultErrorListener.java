/*
 * Reports any request error to the ResponseListener as code 2 with a null payload, discarding the
 * VolleyError without logging it.
 */
package app.image;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixtevo.android.controlers.common.listeners.ResponseListener;

public final class ResultErrorListener implements Response.ErrorListener {
    public final ResponseListener listener;

    public ResultErrorListener(ResponseListener responseListener) {
        this.listener = responseListener;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        this.listener.onResponse(2, null);
    }
}
