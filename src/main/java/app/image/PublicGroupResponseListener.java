package app.image;

import com.android.volley.Response;
import com.ixtevo.android.models.home.ProfileFeeds;
import com.ixtevo.android.utilities.FeedHelper;

/**
 * Passes the parsed public group feeds on with code 0 when the server reports success and 1 otherwise.
 */
public final class PublicGroupResponseListener implements Response.Listener<ProfileFeeds> {
    public final FeedHelper.FeedResponseListener listener;

    public PublicGroupResponseListener(FeedHelper.FeedResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onResponse(ProfileFeeds response) {
        if (response.isSuccess()) {
            listener.onResponse(0, response);
        } else {
            listener.onResponse(1, response);
        }
    }
}
