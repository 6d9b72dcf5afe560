/*
 * Error handler for the email-verified check: it logs a warning and calls onResponseWithJson with
 * code 2 and null for both the result and the raw JSON, without running the base
 * CustomVolleyErrorListener handler.
 */
package com.ixtevo.android.utilities;

import com.android.volley.VolleyError;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.common.listeners.ResponseListenerWithJson;
import com.ixtevo.android.utilities.volley.CustomVolleyErrorListener;

public final class EmailVerifiedErrorListener extends CustomVolleyErrorListener
{
    public final ResponseListenerWithJson jsonListener;

    public EmailVerifiedErrorListener(ResponseListenerWithJson jsonListener)
    {
        this.jsonListener = jsonListener;
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        BaseFragmentDagger_MembersInjector.logWarnException("ServerCallHelper", error);
        // With code 2, callers must not read either the result or the JSON, since both are null.
        jsonListener.onResponseWithJson(2, null, null);
    }
}
