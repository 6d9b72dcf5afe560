/*
 * Parses a login profile keys reply with ProfileKeys.fromJson and reports it as status 0 on
 * success or 1 otherwise, passing the parsed object either way; the raw body is not logged.
 */
package com.ixtevo.android.utilities.managers;

import com.android.volley.Response;
import com.ixtevo.android.models.common.Common;
import com.ixtevo.android.models.common.ProfileKeys;

public final class LoginProfileKeysResponseListener implements Response.Listener<String> {
    public final LoginAPIManager.ResponseListener responseListener;

    public LoginProfileKeysResponseListener(LoginAPIManager.ResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    @Override
    public void onResponse(String response) {
        Common common = ProfileKeys.fromJson(response);
        if (common.isSuccess()) {
            this.responseListener.onResult(0, common);
        } else {
            this.responseListener.onResult(1, common);
        }
    }
}
