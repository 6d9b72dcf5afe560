/*
 * Handles the response to the introducer agent code request during resource loading. The result
 * code picks a branch. Code 0 stores the received agent code in the activity's profile and
 * database and sets the resource state to 2. Codes 1 and 2 set it to 3 and log the failure.
 */
package app.home.listeners;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.common.listeners.ResponseListener;
import com.ixtevo.android.controlers.home.ResourceLoadActivity;
import com.ixtevo.android.dal.DBHelperLogin;
import com.ixtevo.android.models.common.Common;
import com.ixtevo.android.models.common.Profile;

import java.util.Locale;

public final class IntroducerCodeResponseListener2 implements ResponseListener { private final ResourceLoadActivity activity;

public IntroducerCodeResponseListener2(ResourceLoadActivity resourceLoadActivity) {
        activity = resourceLoadActivity;
    }

@Override
public final void onResponse(int i, Common common) {
        if (i == 0) {
            // On code 0 the response must be a Profile; any other type throws ClassCastException
            // here.
            Profile profile = (Profile) common;
            // Only the agent code is copied; the rest of the activity's profile stays as it was
            // before it is passed to updateProfile.
            activity.profile.setProfileAgentCode(profile.getProfileAgentCode());
            new DBHelperLogin(activity).updateProfile(activity.profile);
            // Runs after the agent code update and saves the introduced count read from
            // the profile.
            BaseFragmentDagger_MembersInjector.saveIntroducedCount(activity, activity.profile.getHowManyIntroduced());
            activity.setResourceState("IntroducerAgentCode", 2);
        } else if (i == 1) {
            // Locale.ENGLISH keeps the formatted response code independent of the device locale.
            activity.setResourceState("IntroducerAgentCode", 3);
            BaseFragmentDagger_MembersInjector.logWarning(ResourceLoadActivity.LOG_TAG,
                    String.format(Locale.ENGLISH, "{getIntroducerAgentCode} Response Code: %d :: Message: %s",
                    common.getResponseCode(), common.getMessage()));
        } else if (i == 2) {
            activity.setResourceState("IntroducerAgentCode", 3);
            BaseFragmentDagger_MembersInjector.logDebug(ResourceLoadActivity.LOG_TAG, "{getIntroducerAgentCode} Network error.");
        }
        // advanceProgress runs for every code, including unknown ones that set no status.
        activity.advanceProgress();
    }
}
