/*
 * Success side of the local profile keys request: logs the raw reply, parses it with
 * ProfileKeys.fromJson and reports status 0 or 1 by the parsed success flag. It uses the same
 * 0/1/2 codes as its error partner, which sends 2.
 */
package com.ixtevo.android.utilities.managers;

import com.android.volley.Response;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.home.AddNewLocalProfileKeysListener;
import com.ixtevo.android.models.common.ProfileKeys;

/**
 * Keys success listener; like LocalProfileKeysErrorListener it casts the listener to AddNewLocalProfileKeysListener and calls
 * onKeysResponse.
 */
public final class LocalProfileKeysResponseListener implements Response.Listener<String> {
    public final UserConfidentialAPIListener listener;

    public LocalProfileKeysResponseListener(UserConfidentialAPIListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(String response) {
        BaseFragmentDagger_MembersInjector.logDebug("UserConfidentialAPIManager", "response get keys of a profile @" + response);
        ProfileKeys keys = ProfileKeys.fromJson(response);
        // Status 1 still carries the parsed keys object so the receiver can look at the server's
        // failure reply.
        if (keys.isSuccess()) {
            ((AddNewLocalProfileKeysListener) this.listener).onKeysResponse(0, keys);
        } else {
            ((AddNewLocalProfileKeysListener) this.listener).onKeysResponse(1, keys);
        }
    }
}
