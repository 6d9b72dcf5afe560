/*
 * Handles the result of fetching fam profiles during resource loading. Code 0 hands the returned
 * Profiles to the receiver of the activity's ProcessAllFamProfile. Any other code marks the
 * "FamProfile" resource as state 3, hands the receiver null and writes a debug log. The receiver
 * is reached only while processAllFamProfile is set, so a result that arrives without one is
 * dropped.
 */
package app.home.listeners;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.common.listeners.ResponseListener;
import com.ixtevo.android.controlers.home.ResourceLoadActivity;
import com.ixtevo.android.models.common.Common;
import com.ixtevo.android.models.common.Profiles;

import java.util.Locale;

public final class FamProfileResponseListener implements ResponseListener {
    public final ResourceLoadActivity activity;

    @Override
    public final void onResponse(int responseCode, Common common) {
        ResourceLoadActivity activity = this.activity;
        if (responseCode == 0) {
            // Code 0 means success, so common must be a Profiles object for this cast to hold.
            Profiles profiles = (Profiles) common;
            ResourceLoadActivity.ProcessAllFamProfile processAllFamProfile = activity.processAllFamProfile;
            if (processAllFamProfile != null) {
                processAllFamProfile.receiver.onProfilesReceived(profiles);
            }
        } else if (responseCode == 1) {
            activity.setResourceState("FamProfile", 3);
            ResourceLoadActivity.ProcessAllFamProfile processAllFamProfile = activity.processAllFamProfile;
            if (processAllFamProfile != null) {
                processAllFamProfile.receiver.onProfilesReceived(null);
            }
            // Code 1 carries a server reply, so its own code and message are logged; the fallback
            // branch reads nothing from common and logs a fixed network-error line.
            BaseFragmentDagger_MembersInjector.logDebug(ResourceLoadActivity.LOG_TAG, String.format(Locale.ENGLISH,
                "{getSensitiveFamProfiles} Response Code: %d :: Message: %s", common.getResponseCode(), common.getMessage()));
        } else {
            activity.setResourceState("FamProfile", 3);
            ResourceLoadActivity.ProcessAllFamProfile processAllFamProfile = activity.processAllFamProfile;
            if (processAllFamProfile != null) {
                processAllFamProfile.receiver.onProfilesReceived(null);
            }
            BaseFragmentDagger_MembersInjector.logDebug(ResourceLoadActivity.LOG_TAG, "{getSensitiveFamProfiles} :: Network Error.");
        }
    }

    public FamProfileResponseListener(ResourceLoadActivity activity) {
        this.activity = activity;
    }
}
