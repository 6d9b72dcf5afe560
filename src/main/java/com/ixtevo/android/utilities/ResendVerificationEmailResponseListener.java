/*
 * Handles the resend-verification-email reply by parsing it into a Common and calling
 * onResponseWithJson with code 0 on success or 1 otherwise, always passing both the parsed object
 * and the raw reply.
 */
package com.ixtevo.android.utilities;

import com.android.volley.Response;
import com.ixtevo.android.controlers.common.listeners.ResponseListenerWithJson;
import com.ixtevo.android.models.common.Common;

import app.util.CommonHelper;

public final class ResendVerificationEmailResponseListener implements Response.Listener<String>
{
    public final ResponseListenerWithJson jsonListener;

    public ResendVerificationEmailResponseListener(ResponseListenerWithJson jsonListener)
    {
        this.jsonListener = jsonListener;
    }

    @Override
    public void onResponse(String response)
    {
        // The reply text is passed beside the label and again as the text to parse.
        Common resultObj = CommonHelper.parseCommonFromJson(" resendVerificationEmail response ", response, "ServerCallHelper", response);

        if (resultObj.isSuccess()) {
            jsonListener.onResponseWithJson(0, resultObj, response);
        } else {
            jsonListener.onResponseWithJson(1, resultObj, response);
        }
    }
}
