/*
 * Parses the string body of a dependent profile list response into a DependentProfiles object and
 * passes it to the stored UserConfidentialAPIResultListener: 0 when the object reports success and
 * 1 when it does not. The parsed object is passed in both cases.
 */
package com.ixtevo.android.utilities;

import com.android.volley.Response;
import com.ixtevo.android.models.common.DependentProfiles;
import com.ixtevo.android.utilities.managers.UserConfidentialAPIResultListener;

public final class DependentProfileListByIdResponseListener implements Response.Listener
{
    public DependentProfileListByIdResponseListener(UserConfidentialAPIResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Object o) {
        // The cast assumes the request delivers its body as a String.
        String response = (String) o;
        final DependentProfiles dependentProfiles = new DependentProfiles();
        dependentProfiles.setJSon(response);
        
        if (dependentProfiles.isSuccess())
            listener.onResult(0, dependentProfiles);
        else
            listener.onResult(1, dependentProfiles);
    }

    public final UserConfidentialAPIResultListener listener;
}
