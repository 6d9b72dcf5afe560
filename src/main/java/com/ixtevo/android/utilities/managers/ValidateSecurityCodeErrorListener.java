/*
 * Handles a failed security-code validation request. It reports status 2 with no Common to the
 * LoginAPIManager.ResponseListener, then queues an ERROR entry through LoggerService naming the
 * endpoint and an HTTP outcome label.
 */
package com.ixtevo.android.utilities.managers;

import android.content.Context;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.logger.model.CircleLog;
import com.ixtevo.android.logger.services.LoggerService;

import app.util.CommonHelper;

import java.util.Locale;

public final class ValidateSecurityCodeErrorListener implements Response.ErrorListener {
    public final LoginAPIManager.ResponseListener responseListener;
    public final Context context;

    public ValidateSecurityCodeErrorListener(LoginAPIManager.ResponseListener responseListener, Context context) {
        this.responseListener = responseListener;
        this.context = context;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        BaseFragmentDagger_MembersInjector.logDebugException("LoginAPIManager", error);
        // The caller is notified before the log entry is built, so its callback has already run if
        // logging throws.
        this.responseListener.onResult(2, null);
        Context context = this.context;
        String loginID = "";
        String httpCode;
        // With no network response, the label names the Volley error type: timeout, no connection,
        // or unknown for anything else. With a response it holds the status code, so 503 gives
        // HttpResponseCode_503.
        if (error.networkResponse == null) {
            if ((error instanceof TimeoutError)) {
                httpCode = "HttpResponseCode_TimeoutError";
            } else if ((error instanceof NoConnectionError)) {
                httpCode = "HttpResponseCode_NoConnectionError";
            } else {
                httpCode = "HttpResponseCode_UnknownError";
            }
        } else {
            int code = error.networkResponse.statusCode;
            // Locale.ENGLISH keeps the code in ASCII digits whatever the device locale.
            httpCode = CommonHelper.startBuilderWithString("HttpResponseCode_").append(String.format(Locale.ENGLISH, "%d", new Object[]{Integer.valueOf(code)})).toString();
        }
        // The message reads endpoint, N/A, label, for example
        // "api/SensitiveProfile/ValidateSecurityCode N/A HttpResponseCode_TimeoutError".
        LoggerService.enqueueLog(context, new CircleLog("ERROR", loginID, String.format(Locale.ENGLISH, "%1$s N/A %2$s", new Object[]{"api/SensitiveProfile/ValidateSecurityCode", httpCode})));
    }
}
