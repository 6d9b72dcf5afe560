/*
 * Parses the save activity profile body with CommonHelper.parseCommonFromJson, passing a log
 * label, the body, the tag and the body again. It reports 0 when the Common reports success and 1
 * otherwise, with the same object.
 */
package com.ixtevo.android.utilities;

import com.android.volley.Response;
import com.ixtevo.android.models.common.Common;

import app.util.CommonHelper;

public final class SaveActivityProfileResponseListener implements Response.Listener
{

    public SaveActivityProfileResponseListener(ProfileServerCallHelper.ProfileResponseListener1 listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Object o) {
        String response = (String) o;
        Common common = CommonHelper.parseCommonFromJson(" response save activity profile ", response, "ProfileServerCallHelper",
                response);
        // isSuccess is called directly, so the parser is expected to return an object for any
        // body.
        if (common.isSuccess())
            listener.onResponse(0, common);
        else
            listener.onResponse(1, common);

    }

    public final ProfileServerCallHelper.ProfileResponseListener1 listener;
}
