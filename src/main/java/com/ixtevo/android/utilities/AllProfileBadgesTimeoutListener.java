/*
 * Timeout hook for a JsonRequestBuilder profile-badges request; onTimeout reports code 2 with no
 * result, the same signal the error listener sends, so callers see both cases alike.
 */
package com.ixtevo.android.utilities;

import com.ixtevo.android.controlers.common.listeners.ResponseListener;
import com.ixtevo.android.utilities.volley.JsonRequestBuilder;

public final class AllProfileBadgesTimeoutListener implements JsonRequestBuilder.ResponseListener
{
    public final ResponseListener listener;

    public AllProfileBadgesTimeoutListener(ResponseListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void onTimeout()
    {
        listener.onResponse(2, null);
    }
}
