/*
 * Parses a multi-profile response with Profiles.getProfilesFromJson and reports it to a
 * UserConfidentialAPIResultListener as 0 on success or 1 otherwise, passing the same Common in
 * both cases.
 */
package com.ixtevo.android.utilities;

import com.android.volley.Response;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.models.common.Common;
import com.ixtevo.android.models.common.Profiles;
import com.ixtevo.android.utilities.managers.UserConfidentialAPIResultListener;

import app.util.CommonHelper;

public final class SensitiveProfilesResponseListener implements Response.Listener
{
    public SensitiveProfilesResponseListener(String tag, UserConfidentialAPIResultListener listener) {
        this.tag = tag;
        this.listener = listener;
    }

    @Override
    public void onResponse(Object o) {
        String response = (String) o;
        // For tag x the line reads {x} RESPONSE: followed by the body.
        BaseFragmentDagger_MembersInjector.logDebug("ProfileServerCallHelper", CommonHelper.startBuilderWithString("{").append(tag).append("} RESPONSE: ").append(response).toString());
        final Common common = Profiles.getProfilesFromJson(response);
        if (common.isSuccess())
            listener.onResult(0, common);
        else
            listener.onResult(1, common);
    }

    /**
     * Used in this class only to prefix the debug log line.
     */
    public final String tag;
    public final UserConfidentialAPIResultListener listener;
}
