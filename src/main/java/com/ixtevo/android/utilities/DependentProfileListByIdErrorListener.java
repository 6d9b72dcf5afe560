package com.ixtevo.android.utilities;

import com.android.volley.VolleyError;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.utilities.managers.UserConfidentialAPIResultListener;
import com.ixtevo.android.utilities.volley.CustomVolleyErrorListener;

/**
 * Error listener for UserConfidentialAPIResultListener callers. It runs the base handling first, logs
 * at debug level, then reports 2 with a null payload.
 */
public final class DependentProfileListByIdErrorListener extends CustomVolleyErrorListener
{
    @Override
    public void onErrorResponse(VolleyError error)
    {
        super.onErrorResponse(error);
        BaseFragmentDagger_MembersInjector.logDebugException("ProfileServerCallHelper", error);
        listener.onResult(2, null);
    }

    public DependentProfileListByIdErrorListener(UserConfidentialAPIResultListener listener) {
        super();
        this.listener = listener;
    }

    public final UserConfidentialAPIResultListener listener;
}
