/*
 * Parses the recovery check body with CommonHelper.parseCommonFromJson, which receives a log
 * label, the body, the log tag and the body again. It reports the resulting Common with 0 when it
 * reports success and 1 otherwise.
 */
package com.ixtevo.android.utilities;

import com.android.volley.Response;
import com.ixtevo.android.models.common.Common;

import app.util.CommonHelper;

public final class RecoveryCheckResponseListener implements Response.Listener
{

    public RecoveryCheckResponseListener(ProfileServerCallHelper.ProfileResponseListener1 listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Object o) {
        String response = (String) o;
        Common common = CommonHelper.parseCommonFromJson("checkIfRecoveryNeeded response ", response, "ProfileServerCallHelper",
                response);
        // isSuccess is called directly, so the parser is expected to return an object even for an
        // unexpected body.
        if (common.isSuccess())
            listener.onResponse(0, common);
        else
            listener.onResponse(1, common);

    }

    public final ProfileServerCallHelper.ProfileResponseListener1 listener;
}
