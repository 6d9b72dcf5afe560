package app.image;

import com.ixtevo.android.utilities.FeedHelper;
import com.ixtevo.android.utilities.volley.VolleyBaseRequest;

/**
 * The forced cancel of the profile feeds request reports code 2 with no feeds.
 */
public final class ProfileFeedTimeoutListener implements VolleyBaseRequest.CustomEventListener {
    public final FeedHelper.FeedResponseListener listener;

    public ProfileFeedTimeoutListener(FeedHelper.FeedResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onCanceled() {
        listener.onResponse(2, null);
    }
}
