package com.ixtevo.android.utilities;

import com.android.volley.VolleyError;
import com.ixtevo.android.utilities.managers.UserConfidentialAPIManager$UserConfidentialAPIListener1;
import com.ixtevo.android.utilities.volley.CustomVolleyErrorListener;

/**
 * Runs the base error handling and reports 2 with a null payload. Unlike
 * DependentProfilesErrorListener, it logs nothing itself.
 */
public final class SensitiveProfilesErrorListener extends CustomVolleyErrorListener
{

    public SensitiveProfilesErrorListener(UserConfidentialAPIManager$UserConfidentialAPIListener1 listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        listener.onResult(2, null);
    }

    public final UserConfidentialAPIManager$UserConfidentialAPIListener1 listener;
}
