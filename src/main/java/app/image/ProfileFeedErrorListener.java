/*
 * Error callback for the profile feeds request: after the base error handling, the feed listener
 * hears code 2, the same code ProfileFeedTimeoutListener sends on a forced cancel.
 */
package app.image;

import android.content.Context;

import com.android.volley.VolleyError;
import com.ixtevo.android.utilities.FeedHelper;
import com.ixtevo.android.utilities.volley.CustomVolleyErrorListener;

/**
 * A network error on the profile feeds request reports code 2 with no feeds.
 */
public final class ProfileFeedErrorListener extends CustomVolleyErrorListener {
    public final Context context;
    public final FeedHelper.FeedResponseListener listener;

    public ProfileFeedErrorListener(Context context, FeedHelper.FeedResponseListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        // The feeds argument is null for code 2, so a listener must check it before reading any
        // field.
        listener.onResponse(2, null);
    }
}
