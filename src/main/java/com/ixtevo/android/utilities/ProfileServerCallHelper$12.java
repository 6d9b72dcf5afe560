package com.ixtevo.android.utilities;

import com.android.volley.Response;
import com.ixtevo.android.models.common.DependentProfiles;
import com.ixtevo.android.utilities.managers.UserConfidentialAPIResultListener;

/**
 * Fills a new DependentProfiles from the raw body and reports 0 or 1 from its success flag. The
 * same object is passed either way, and nothing is logged.
 */
public final class ProfileServerCallHelper$12 implements Response.Listener
{
    public ProfileServerCallHelper$12(UserConfidentialAPIResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Object o) {
        String response = (String) o;
        final DependentProfiles QUERY_POSITION = new DependentProfiles();
        QUERY_POSITION.setJSon(response);
        
        if (QUERY_POSITION.isSuccess())
            listener.onResult(0, QUERY_POSITION);
        else
            listener.onResult(1, QUERY_POSITION);
    }

    public final UserConfidentialAPIResultListener listener;
}
