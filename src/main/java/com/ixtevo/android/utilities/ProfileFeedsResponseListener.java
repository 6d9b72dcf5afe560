/*
 * Receives an already-parsed reply through the raw Response.Listener type and reports 0 or 1 by
 * isSuccess; the request feeding it must deliver a ProfileFeeds, since any other object fails the
 * cast.
 */
package com.ixtevo.android.utilities;

import com.android.volley.Response;
import com.ixtevo.android.controlers.common.listeners.ResponseListener;
import com.ixtevo.android.models.home.ProfileFeeds;

public final class ProfileFeedsResponseListener implements Response.Listener
{
    public final ResponseListener listener;

    public ProfileFeedsResponseListener(ResponseListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void onResponse(Object resp)
    {
        ProfileFeeds resultObj = (ProfileFeeds) resp;
        if (resultObj.isSuccess())
            listener.onResponse(0, resultObj);
        else
            listener.onResponse(1, resultObj);
    }
}
