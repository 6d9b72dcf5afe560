/*
 * General Volley error handler: it runs the base CustomVolleyErrorListener handling, then logs a
 * warning and reports code 2 with a null result.
 */
package com.ixtevo.android.utilities;

import com.android.volley.VolleyError;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.common.listeners.ResponseListener;
import com.ixtevo.android.utilities.volley.CustomVolleyErrorListener;

public final class ServerCallErrorListener extends CustomVolleyErrorListener
{
    public final ResponseListener listener;

    public ServerCallErrorListener(ResponseListener listener)
    {
        super();
        this.listener = listener;
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        // The base handling runs first, so it has finished before the listener hears code 2.
        super.onErrorResponse(error);

        BaseFragmentDagger_MembersInjector.logWarnException("ServerCallHelper", error);

        listener.onResponse(2, null);

    }
}
