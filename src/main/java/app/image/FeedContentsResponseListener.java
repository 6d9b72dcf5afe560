/*
 * Adapts a parsed FeedContents response to the app's ResponseListener, forwarding the same object
 * with code 0 when it reports success and code 1 otherwise.
 */
package app.image;

import com.android.volley.Response;
import com.ixtevo.android.controlers.common.listeners.ResponseListener;
import com.ixtevo.android.models.common.Common;
import com.ixtevo.android.models.home.FeedContents;

public final class FeedContentsResponseListener implements Response.Listener<FeedContents> {
    public final ResponseListener listener;

    public FeedContentsResponseListener(ResponseListener responseListener) {
        this.listener = responseListener;
    }

    @Override
    public final void onResponse(FeedContents response) {
        ResponseListener responseListener = this.listener;
        // FeedContents is handled as a Common, so only its success flag decides which code is
        // sent.
        Common common = response;
        if (common.isSuccess()) {
            responseListener.onResponse(0, common);
        } else {
            responseListener.onResponse(1, common);
        }
    }
}
