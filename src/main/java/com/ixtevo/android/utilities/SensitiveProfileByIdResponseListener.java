/*
 * Handles the get-sensitive-profile-by-ID response: it logs the raw body at debug level and parses
 * it with Profile.getProfileFromJson. It passes the result as a Common to a ResponseListener, with
 * 0 on success and 1 otherwise. Its target is the shared ResponseListener interface, not one of
 * ProfileServerCallHelper's.
 */
package com.ixtevo.android.utilities;

import com.android.volley.Response;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.common.listeners.ResponseListener;
import com.ixtevo.android.models.common.Common;
import com.ixtevo.android.models.common.Profile;

public final class SensitiveProfileByIdResponseListener implements Response.Listener
{
    public SensitiveProfileByIdResponseListener(ResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Object o) {
        String response = (String) o;
        // The full response body goes to the debug log.
        BaseFragmentDagger_MembersInjector.logDebug("ProfileServerCallHelper", "getSensitiveProfileByID response " + response);

        final Common common = Profile.getProfileFromJson(response);
        // The parsed object is sent in both branches, so a failure's details reach the caller.
        if (common.isSuccess())
            listener.onResponse(0, common);
        else
            listener.onResponse(1, common);

    }

    public final ResponseListener listener;
}
