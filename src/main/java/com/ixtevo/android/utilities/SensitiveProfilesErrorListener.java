package com.ixtevo.android.utilities;

import com.android.volley.VolleyError;
import com.ixtevo.android.utilities.managers.UserConfidentialAPIResultListener;
import com.ixtevo.android.utilities.volley.CustomVolleyErrorListener;

/**
 * Runs the base error handling and reports 2 with a null payload. Unlike
 * DependentProfileListByIdErrorListener, it logs nothing itself.
 */
public final class SensitiveProfilesErrorListener extends CustomVolleyErrorListener
{

    public SensitiveProfilesErrorListener(UserConfidentialAPIResultListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        listener.onResult(2, null);
    }

    public final UserConfidentialAPIResultListener listener;
}
