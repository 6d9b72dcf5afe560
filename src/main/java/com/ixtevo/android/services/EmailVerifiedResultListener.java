/*
 * Handles the server reply to the email-verification check that AppIntentService sends. An
 * errorCode of 0 clears the need-verification flag so later checks stop. An errorCode of 1
 * broadcasts one of two actions chosen by the response code. Any other errorCode or response code
 * does nothing.
 */
package com.ixtevo.android.services;

import com.ixtevo.android.controlers.common.listeners.ResponseListenerWithJson;
import com.ixtevo.android.models.common.Common;
import com.ixtevo.android.models.common.Constants;
import com.ixtevo.android.settingsutility.AppSettingDefaultValue;

public class EmailVerifiedResultListener
        implements ResponseListenerWithJson {
    public final AppIntentService service;

    public EmailVerifiedResultListener(AppIntentService service) {
        this.service = service;
    }

    @Override
    public void onResponseWithJson(int errorCode, Common result, String stringData) {
        if (errorCode == 0) {
            AppSettingDefaultValue.LanguageValueEnum.putDefaultBoolean(service, "com.ixteVo.spKeys.need_email_verification", Boolean.FALSE);
        } else if (errorCode == 1) {
            // Only this branch reads result, so a null result is dereferenced only when errorCode
            // is 1.
            if (result.getResponseCode() == 48) {
                service.sendLocalBroadcast(Constants.INTENT_ACTION_SHOW_EMAIL_EXPIRE_PAGE);
            } else if (result.getResponseCode() == 49) {
                service.sendLocalBroadcast(Constants.INTENT_ACTION_APP_CLEAN_FOR_EMAIL_VERIFICATION_EXPIRED);
            }
        }
    }
}
