/*
 * Error handler for resending the verification email: it logs a warning and calls
 * onResponseWithJson with code 2 and nulls for both result and JSON, without running the base
 * CustomVolleyErrorListener handler.
 */
package com.ixtevo.android.utilities;

import com.android.volley.VolleyError;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.common.listeners.ResponseListenerWithJson;
import com.ixtevo.android.utilities.volley.CustomVolleyErrorListener;

public final class ResendVerificationEmailErrorListener extends CustomVolleyErrorListener
{
    public final ResponseListenerWithJson jsonListener;

    public ResendVerificationEmailErrorListener(ResponseListenerWithJson jsonListener)
    {
        this.jsonListener = jsonListener;
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        BaseFragmentDagger_MembersInjector.logWarnException("ServerCallHelper", error);
        // jsonListener must be set, since it is called unconditionally.
        jsonListener.onResponseWithJson(2, null, null);
    }
}
