/*
 * Error side of the local profile keys request: passes the Volley error to the shared base
 * handling, logs a warning under the UserConfidentialAPIManager tag and reports status 2 with no
 * keys.
 */
package com.ixtevo.android.utilities.managers;

import com.android.volley.VolleyError;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.home.AddNewLocalProfileKeysListener;
import com.ixtevo.android.utilities.volley.CustomVolleyErrorListener;

/**
 * The listener must be an AddNewLocalProfileKeysListener; any other implementation throws
 * ClassCastException when an error arrives.
 */
public final class LocalProfileKeysErrorListener extends CustomVolleyErrorListener {
    /**
     * Typed as the method-less UserConfidentialAPIListener, so the callback has to cast it to
     * reach onKeysResponse.
     */
    public final UserConfidentialAPIListener listener;

    public LocalProfileKeysErrorListener(UserConfidentialAPIListener listener) {
        this.listener = listener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        // The base handler and this warning run before the cast, so both happen even when the cast
        // fails.
        BaseFragmentDagger_MembersInjector.logWarnException("UserConfidentialAPIManager", error);
        ((AddNewLocalProfileKeysListener) this.listener).onKeysResponse(2, null);
    }
}
