/*
 * Timeout hook for a profile-badges JsonRequestBuilder request that reports code 2 with no result
 * when onTimeout fires.
 */
package com.ixtevo.android.utilities;

import com.ixtevo.android.controlers.common.listeners.ResponseListener;
import com.ixtevo.android.utilities.volley.JsonRequestBuilder;

public final class ProfileBadgesTimeoutListener implements JsonRequestBuilder.ResponseListener
{
    public final ResponseListener listener;

    public ProfileBadgesTimeoutListener(ResponseListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void onTimeout()
    {
        listener.onResponse(2, null);
    }
}
