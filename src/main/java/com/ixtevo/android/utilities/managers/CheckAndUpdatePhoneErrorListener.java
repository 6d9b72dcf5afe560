/*
 * Turns a failed phone check-and-update request into the status-2 callback of a
 * LoginAPIManager.ResponseListener. The shared CustomVolleyErrorListener handling and a warning
 * log under the LoginAPIManager tag run first.
 */
package com.ixtevo.android.utilities.managers;

import com.android.volley.VolleyError;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.utilities.volley.CustomVolleyErrorListener;

public final class CheckAndUpdatePhoneErrorListener extends CustomVolleyErrorListener {
    public final LoginAPIManager.ResponseListener responseListener;

    public CheckAndUpdatePhoneErrorListener(LoginAPIManager.ResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        BaseFragmentDagger_MembersInjector.logWarnException("LoginAPIManager", error);
        // Status 2 passes null for the Common, so the receiver gets nothing to parse here.
        this.responseListener.onResult(2, null);
    }
}
