/*
 * Volley response listener for the server's device token (SNS) update. It parses the reply and, on
 * success, may store the profile's client device info as a setting, tells the profile receiver,
 * saves the SNS id and can request a new device token. On either outcome it records the
 * "UpdateDeviceToken" resource state and advances the loading progress of the resource load
 * activity.
 */
package app.home.listeners;

import com.android.volley.Response;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.home.ResourceLoadActivity;
import com.ixtevo.android.models.common.AppSetting;
import com.ixtevo.android.models.common.Common;
import com.ixtevo.android.models.common.Profile;
import com.ixtevo.android.utilities.UtilCommon;

import app.util.CommonHelper;

public final class ResourceLoadSnsUpdateListener implements Response.Listener {
    public final ResourceLoadActivity listener;

    @Override
    public final void onResponse(Object response) {
        ResourceLoadActivity listener = this.listener;
        // The response is cast to String, so the request must deliver its body as text.
        String responseText = (String) response;
        Common common = CommonHelper.parseCommonFromJson("@Activity Server SNS Update Response - ", responseText, ResourceLoadActivity.LOG_TAG, responseText);
        // On success the resource state is set to 2, and on failure to 3. On success it is written
        // after all other work, and on failure before the receiver is told.
        if (common.isSuccess()) {
            // A fresh Profile is built from the current profile id, and getClientDevInfo fills in
            // its fields. The setting is written only when that yields a non-blank country.
            Profile profile = new Profile(listener.profile.getProfileID());
            profile.getClientDevInfo();
            if (!UtilCommon.isNullOrBlank(profile.getCountry())) {
                AppSetting appSettings = new AppSetting(listener.profile.getProfileID());
                appSettings.setSettings_Key("SETTINGS_KEY_App_Client_Info");
                appSettings.setSettings_Value(profile.getJSon());
                ResourceLoadActivity activity = listener;
                // Checks whether a client info row already exists for this profile, so the value
                // is updated in place or inserted, and at most one row is kept for the key.
                if (AppSetting.getSettingsFromDB(activity, activity.profile.getProfileID(), "SETTINGS_KEY_App_Client_Info") != null) {
                    appSettings.updateValueToDBByID(listener);
                } else {
                    appSettings.addToDB(listener);
                }
            }
            // processAllFamProfile may be null, in which case no receiver is told about the
            // result.
            ResourceLoadActivity.ProcessAllFamProfile processAllFamProfile = listener.processAllFamProfile;
            if (processAllFamProfile != null) {
                processAllFamProfile.receiver.onDeviceTokenReceived(true);
            }
            // A failure while saving the SNS id is only logged. The token request and the state
            // update below still run.
            try {
                ResourceLoadActivity activity = listener;
                activity.loginDbHelper.updateSnsId(activity.profile);
            } catch (Exception e) {
                String tag = ResourceLoadActivity.LOG_TAG;
                CommonHelper.logExceptionMessage(e, CommonHelper.newStringBuilder("Saving Device Token failed. Due To: "), ResourceLoadActivity.LOG_TAG);
            }
            ResourceLoadActivity activity = listener;
            // When an introducer agent step is still pending, a new device token request starts
            // here, after this response has been handled.
            if (activity.introducerAgentPending) {
                activity.requestDeviceToken();
            }
            listener.setResourceState("UpdateDeviceToken", 2);
        } else {
            listener.setResourceState("UpdateDeviceToken", 3);
            ResourceLoadActivity.ProcessAllFamProfile processAllFamProfile = listener.processAllFamProfile;
            if (processAllFamProfile != null) {
                processAllFamProfile.receiver.onDeviceTokenReceived(false);
            }
            String tag = ResourceLoadActivity.LOG_TAG;
            BaseFragmentDagger_MembersInjector.logDebug(tag,
                    CommonHelper.newStringBuilder("Failed to update activity device token. Due to: ").append(common.getMessage())
                    .toString());
        }
        // Progress advances once per response, whether or not the update succeeded.
        listener.advanceProgress();
    }

    public ResourceLoadSnsUpdateListener(ResourceLoadActivity listener) {
        this.listener = listener;
    }
}
