/*
 * Error handler for the store-item call that logs a warning and reports code 2 with a null result,
 * without running the base CustomVolleyErrorListener handler.
 */
package com.ixtevo.android.utilities;

import com.android.volley.VolleyError;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.common.listeners.ResponseListener;
import com.ixtevo.android.utilities.volley.CustomVolleyErrorListener;

public final class IssueStoreItemErrorListener extends CustomVolleyErrorListener
{
    public final ResponseListener listener;

    public IssueStoreItemErrorListener(ResponseListener listener)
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
