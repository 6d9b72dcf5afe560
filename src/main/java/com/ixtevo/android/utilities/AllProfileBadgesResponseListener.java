/*
 * Turns a profile-badges reply string into a result: it logs the raw text at debug level, parses
 * it with ProfileBadges.fromJson, and reports code 0 when isSuccess is true, otherwise 1, passing
 * the parsed object either way.
 */
package com.ixtevo.android.utilities;

import com.android.volley.Response;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.common.listeners.ResponseListener;
import com.ixtevo.android.models.common.Common;
import com.ixtevo.android.models.common.ProfileBadges;

public final class AllProfileBadgesResponseListener implements Response.Listener<String>
{
    public final ResponseListener listener;

    public AllProfileBadgesResponseListener(ResponseListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void onResponse(String response)
    {
        BaseFragmentDagger_MembersInjector.logDebug("ServerCallHelper", " getProfileBadges response " + response);
        Common resultObj = ProfileBadges.fromJson(response);

        // Code 1 means a reply arrived but reported failure; code 2, sent by the matching error
        // and timeout listeners, means no usable reply.
        if (resultObj.isSuccess()) {
            listener.onResponse(0, resultObj);
        } else {
            listener.onResponse(1, resultObj);
        }
    }
}
