/*
 * Error callback for the recovery check request: it logs the error as a warning and reports 2 with
 * a null Common. It implements Response.ErrorListener directly, so no CustomVolleyErrorListener
 * base handling runs.
 */
package com.ixtevo.android.utilities;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;

public final class RecoveryCheckErrorListener implements Response.ErrorListener
{
    public RecoveryCheckErrorListener(ProfileServerCallHelper.ProfileResponseListener1 listener) {
        this.listener = listener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        BaseFragmentDagger_MembersInjector.logWarnException("ProfileServerCallHelper", error);
        listener.onResponse(2, null);
    }

    public final ProfileServerCallHelper.ProfileResponseListener1 listener;
}
