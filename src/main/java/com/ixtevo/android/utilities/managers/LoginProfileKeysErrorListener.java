/*
 * Error handler for the login profile keys request. It logs the Volley error at debug level under
 * the LoginAPIManager tag and reports status 2 with no Common, with no shared base error handling.
 */
package com.ixtevo.android.utilities.managers;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;

public final class LoginProfileKeysErrorListener implements Response.ErrorListener {
    public final LoginAPIManager.ResponseListener responseListener;

    public LoginProfileKeysErrorListener(LoginAPIManager.ResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        BaseFragmentDagger_MembersInjector.logDebugException("LoginAPIManager", error);
        this.responseListener.onResult(2, null);
    }
}
