/*
 * Error handler that logs a warning and reports code 2 with null; it implements
 * Response.ErrorListener directly, so no CustomVolleyErrorListener handling is involved at all.
 */
package com.ixtevo.android.utilities;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.common.listeners.ResponseListener;

public final class PlainServerCallErrorListener implements Response.ErrorListener
{
    public final ResponseListener listener;

    public PlainServerCallErrorListener(ResponseListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        BaseFragmentDagger_MembersInjector.logWarnException("ServerCallHelper", error);
        // listener must be set, as it is called unconditionally.
        listener.onResponse(2, null);
    }
}
