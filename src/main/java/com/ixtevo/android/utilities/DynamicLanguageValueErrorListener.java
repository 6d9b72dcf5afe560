/*
 * Error handler for the dynamic-language-value call: it first runs the base
 * CustomVolleyErrorListener handling, then logs a warning and reports code 2 with a null result.
 */
package com.ixtevo.android.utilities;

import com.android.volley.VolleyError;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.common.listeners.ResponseListener;
import com.ixtevo.android.utilities.volley.CustomVolleyErrorListener;

public final class DynamicLanguageValueErrorListener extends CustomVolleyErrorListener
{
    public final ResponseListener listener;

    public DynamicLanguageValueErrorListener(ResponseListener listener)
    {
        super();
        this.listener = listener;
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        // The base handling runs before the listener is told, so it has finished by the time the
        // caller sees code 2.
        super.onErrorResponse(error);

        BaseFragmentDagger_MembersInjector.logWarnException("ServerCallHelper", error);

        listener.onResponse(2, null);
    }
}
