/*
 * Handles a validation reply that reached the app: parses it with Profile.getProfileFromJson and
 * reports status 0 on success. Otherwise it queues an ERROR log and reports status 1.
 */
package com.ixtevo.android.utilities.managers;

import android.content.Context;

import com.android.volley.Response;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.logger.model.CircleLog;
import com.ixtevo.android.logger.services.LoggerService;
import com.ixtevo.android.models.common.Profile;

import java.util.Locale;

public final class ValidateSecurityCodeResponseListener implements Response.Listener<String> {
    public final LoginAPIManager.ResponseListener responseListener;
    public final Context context;

    public ValidateSecurityCodeResponseListener(LoginAPIManager.ResponseListener responseListener, Context context) {
        this.responseListener = responseListener;
        this.context = context;
    }

    @Override
    public void onResponse(String response) {
        BaseFragmentDagger_MembersInjector.logDebug("LoginAPIManager", "Response: " + response);
        Profile profile = Profile.getProfileFromJson(response);
        if (profile.isSuccess()) {
            this.responseListener.onResult(0, profile);
            // Success returns here, so only failed validations are logged.
            return;
        }
        // The entry carries the parsed profile ID and reads endpoint, response code, message. A
        // response code of 3 with message Invalid gives "api/SensitiveProfile/ValidateSecurityCode
        // 3 Invalid". It is queued before the listener hears of the failure.
        LoggerService.enqueueLog(this.context, new CircleLog("ERROR", profile.getProfileID(), String.format(Locale.ENGLISH, "%1$s %2$d %3$s", new Object[]{"api/SensitiveProfile/ValidateSecurityCode", Integer.valueOf(profile.getResponseCode()), profile.getMessage()})));
        this.responseListener.onResult(1, profile);
    }
}
