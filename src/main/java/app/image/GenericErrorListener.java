/*
 * Turns any network error into code 2 with a null payload on the wrapped ResponseListener; the
 * error itself is neither logged nor forwarded.
 */
package app.image;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixtevo.android.controlers.common.listeners.ResponseListener;

public final class GenericErrorListener implements Response.ErrorListener {
    public final ResponseListener listener;

    public GenericErrorListener(ResponseListener responseListener) {
        this.listener = responseListener;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        this.listener.onResponse(2, null);
    }
}
