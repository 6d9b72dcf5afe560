/*
 * Handles a network failure of the profile fetch sent from
 * DependentProfileRelationsResponseListener: base error handling runs, then a warning is logged,
 * and no profile, notification or broadcast follows.
 */
package com.ixtevo.android.gcmmanager;

import com.android.volley.VolleyError;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.utilities.volley.CustomVolleyErrorListener;

public final class SharedProfileFetchErrorListener extends CustomVolleyErrorListener {
    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        BaseFragmentDagger_MembersInjector.logWarn("EngagedCare", new StringBuilder().append("ProfileGCMProcessor").append(" network error : getProfileFromServer").toString());
    }
}
