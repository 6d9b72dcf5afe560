/*
 * Handles a profile-badges reply: the raw text is always logged, but parsing with
 * ProfileBadges.fromJson and the report of code 0 on success or 1 otherwise happen only when a
 * listener was given.
 */
package com.ixtevo.android.utilities;

import com.android.volley.Response;
import com.ixtevo.android.controlers.common.listeners.ResponseListener;
import com.ixtevo.android.models.common.Common;
import com.ixtevo.android.models.common.ProfileBadges;

import app.util.CommonHelper;

public final class ProfileBadgesResponseListener implements Response.Listener<String>
{
    public final ResponseListener listener;

    public ProfileBadgesResponseListener(ResponseListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void onResponse(String response)
    {
        CommonHelper.logConcatTwoStrings(" getProfileBadges response ", response, "ServerCallHelper");

        // With a null listener the reply is logged and then dropped without being parsed.
        if (listener != null) {
            Common resultObj = ProfileBadges.fromJson(response);

            if (resultObj.isSuccess()) {
                listener.onResponse(0, resultObj);
            } else
            {
                listener.onResponse(1, resultObj);
            }
        }
    }
}
