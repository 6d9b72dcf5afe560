/*
 * Error handler for the link-preview thumbnail call: it runs the base CustomVolleyErrorListener
 * handling first, then logs a warning and reports code 2 with a null result.
 */
package com.ixtevo.android.utilities;

import com.android.volley.VolleyError;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.common.listeners.ResponseListener;
import com.ixtevo.android.utilities.volley.CustomVolleyErrorListener;

public final class FeedWebThumbErrorListener extends CustomVolleyErrorListener
{
    public final ResponseListener listener;

    public FeedWebThumbErrorListener(ResponseListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        super.onErrorResponse(error);

        BaseFragmentDagger_MembersInjector.logWarnException("ServerCallHelper", error);
        // listener is used without a null check, so it must be set.
        listener.onResponse(2, null);

    }
}
