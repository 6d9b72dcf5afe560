/*
 * Reports any failed dependent-profiles request to a UserConfidentialAPIResultListener as status 2
 * with no Common, after the base CustomVolleyErrorListener handling; it logs nothing itself.
 */
package com.ixtevo.android.utilities.managers;

import com.android.volley.VolleyError;
import com.ixtevo.android.utilities.volley.CustomVolleyErrorListener;

public final class DependentProfilesErrorListener extends CustomVolleyErrorListener {
    public final UserConfidentialAPIResultListener listener;

    public DependentProfilesErrorListener(UserConfidentialAPIResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        this.listener.onResult(2, null);
    }
}
