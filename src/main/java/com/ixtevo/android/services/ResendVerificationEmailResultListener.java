/*
 * Turns the server reply to a resend-verification request into a short toast shown through the
 * service's context. An errorCode of 0 reports the email as sent, 1 asks the user to retry after
 * an internal error, and any other value asks them to check their internet connection. The result
 * and string data are never read.
 */
package com.ixtevo.android.services;

import android.widget.Toast;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.common.listeners.ResponseListenerWithJson;
import com.ixtevo.android.models.common.Common;

public class ResendVerificationEmailResultListener implements ResponseListenerWithJson {
    public final AppIntentService service;

    public ResendVerificationEmailResultListener(AppIntentService service) {
        this.service = service;
    }

    @Override
    public void onResponseWithJson(int errorCode, Common result, String stringData) {
        if (errorCode == 0) {
            Toast.makeText(service, service.getResources().getString(R.string.verification_email_sent), Toast.LENGTH_SHORT).show();
        } else
        if (errorCode == 1) {
            Toast.makeText(service, service.getResources().getString(R.string.please_retry_there_was_some_internal_error), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(service, service.getResources().getString(R.string.str_please_check_your_internet_connection), Toast.LENGTH_SHORT).show();
        }
    }
}
