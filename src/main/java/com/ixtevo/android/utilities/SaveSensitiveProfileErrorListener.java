/*
 * Error callback for the save sensitive profile request. After the CustomVolleyErrorListener
 * handling, it logs a warning under the ProfileServerCallHelper tag and reports 2 with a null
 * Common, as the other profile error callbacks do.
 */
package com.ixtevo.android.utilities;

import com.android.volley.VolleyError;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.utilities.volley.CustomVolleyErrorListener;

public final class SaveSensitiveProfileErrorListener extends CustomVolleyErrorListener
{

    public SaveSensitiveProfileErrorListener(ProfileServerCallHelper.ProfileResponseListener1 listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // super runs first, so the base handling happens even if the listener callback throws.
        super.onErrorResponse(error);
        BaseFragmentDagger_MembersInjector.logWarnException("ProfileServerCallHelper", error);
        listener.onResponse(2, null);
    }

    public final ProfileServerCallHelper.ProfileResponseListener1 listener;
}
