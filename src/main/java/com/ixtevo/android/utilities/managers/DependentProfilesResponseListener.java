/*
 * Handles a dependent-profiles reply that reached the app: logs it under the caller-supplied tag,
 * parses it with Profiles.getProfilesFromJson and reports status 0 when the parsed result says
 * success, else 1.
 */
package com.ixtevo.android.utilities.managers;

import com.android.volley.Response;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.models.common.Common;
import com.ixtevo.android.models.common.Profiles;

public final class DependentProfilesResponseListener implements Response.Listener<String> {
    /**
     * Used only as the log tag, so each caller's debug lines appear under the name it passed in.
     */
    public final String inputMethod;
    public final UserConfidentialAPIResultListener listener;

    public DependentProfilesResponseListener(String inputMethod, UserConfidentialAPIResultListener listener) {
        this.inputMethod = inputMethod;
        this.listener = listener;
    }

    @Override
    public void onResponse(String response) {
        BaseFragmentDagger_MembersInjector.logDebug(this.inputMethod, "{getAllDependentProfiles} Response: " + response);
        Common common = Profiles.getProfilesFromJson(response);
        // Status 1 still hands over the parsed object so the caller can inspect the failure reply.
        if (common.isSuccess()) {
            this.listener.onResult(0, common);
        } else {
            this.listener.onResult(1, common);
        }
    }
}
