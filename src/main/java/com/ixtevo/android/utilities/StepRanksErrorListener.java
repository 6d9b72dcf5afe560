package com.ixtevo.android.utilities;

import com.android.volley.VolleyError;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.common.listeners.ResponseListener;
import com.ixtevo.android.utilities.volley.CustomVolleyErrorListener;

/**
 * Logs the error and reports code 2 with null. Unlike ServerCallErrorListener, it never calls the base
 * class handler.
 */
public final class StepRanksErrorListener extends CustomVolleyErrorListener
{
    public final ResponseListener listener;

    public StepRanksErrorListener(ResponseListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        BaseFragmentDagger_MembersInjector.logWarnException("ServerCallHelper", error);

        listener.onResponse(2, null);

    }
}
