/*
 * Parses the phone check-and-update reply with Profile.fromJson and reports it to a
 * LoginAPIManager.ResponseListener as status 0 or 1, chosen by the parsed success flag.
 */
package com.ixtevo.android.utilities.managers;

import com.android.volley.Response;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.models.common.Common;
import com.ixtevo.android.models.common.Profile;

public final class CheckAndUpdatePhoneResponseListener implements Response.Listener<String> {
    public final LoginAPIManager.ResponseListener responseListener;

    public CheckAndUpdatePhoneResponseListener(LoginAPIManager.ResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    @Override
    public void onResponse(String response) {
        BaseFragmentDagger_MembersInjector.logDebug("LoginAPIManager", "response METHOD_CHECK_AND_UPDATE_PHONE @ " + response);
        Common common = Profile.fromJson(response);
        // Both branches pass the parsed object, so on status 1 the listener can still read the
        // server's reply; only the status number differs.
        if (common.isSuccess()) {
            this.responseListener.onResult(0, common);
        } else {
            this.responseListener.onResult(1, common);
        }
    }
}
