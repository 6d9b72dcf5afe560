package app.image;

import com.ixtevo.android.utilities.FeedHelper;
import com.ixtevo.android.utilities.volley.VolleyBaseRequest;

/**
 * The forced cancel of the public group feeds request reports code 2 with no feeds.
 */
public final class PublicGroupTimeoutListener implements VolleyBaseRequest.CustomEventListener {
    public final FeedHelper.FeedResponseListener listener;

    public PublicGroupTimeoutListener(FeedHelper.FeedResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onCanceled() {
        listener.onResponse(2, null);
    }
}
