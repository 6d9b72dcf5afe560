/*
 * Handles a network failure of the dependent-relations request sent by
 * ProfileGCMProcessor.processDependentProfileShared: the base error handling runs, then a warning
 * is logged, and the push is left unacknowledged.
 */
package com.ixtevo.android.gcmmanager;

import com.android.volley.VolleyError;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.utilities.volley.CustomVolleyErrorListener;

public final class DependentProfileRelationsErrorListener extends CustomVolleyErrorListener {
    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        BaseFragmentDagger_MembersInjector.logWarn("EngagedCare", new StringBuilder().append("ProfileGCMProcessor").append(" network error : getLocalProfileFromServer").toString());
    }
}
