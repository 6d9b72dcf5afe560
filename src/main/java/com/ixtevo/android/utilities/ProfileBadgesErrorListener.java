/*
 * Error handler for the single-profile badges call: logs a warning and reports code 2 with a null
 * result, calling the base constructor but not the base onErrorResponse.
 */
package com.ixtevo.android.utilities;

import com.android.volley.VolleyError;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.common.listeners.ResponseListener;
import com.ixtevo.android.utilities.volley.CustomVolleyErrorListener;

public final class ProfileBadgesErrorListener extends CustomVolleyErrorListener
{
    public final ResponseListener listener;

    public ProfileBadgesErrorListener(ResponseListener listener)
    {
        super();
        this.listener = listener;
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        BaseFragmentDagger_MembersInjector.logWarnException("ServerCallHelper", error);
        // No null check precedes this call, so listener must be set.
        listener.onResponse(2, null);

    }
}
