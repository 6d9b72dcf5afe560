/*
 * Error callback for the save activity profile request. After the CustomVolleyErrorListener
 * handling, it logs a warning under the ProfileServerCallHelper tag and reports 2 with a null
 * Common, the code the helper's error callbacks use for request failures.
 */
package com.ixtevo.android.utilities;

import com.android.volley.VolleyError;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.utilities.volley.CustomVolleyErrorListener;

public final class SaveActivityProfileErrorListener extends CustomVolleyErrorListener
{

    public SaveActivityProfileErrorListener(ProfileServerCallHelper.ProfileResponseListener1 listener) {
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
