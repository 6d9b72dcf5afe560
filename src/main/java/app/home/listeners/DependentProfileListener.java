/*
 * Receives the result of the dependent profile request for the resource loading screen. It either
 * hands the profiles to the activity's processing task or marks the resource and tells the
 * receiver that no data came.
 */
package app.home.listeners;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.home.ResourceLoadActivity;
import com.ixtevo.android.models.common.Common;
import com.ixtevo.android.models.common.DependentProfiles;
import com.ixtevo.android.utilities.managers.UserConfidentialAPIResultListener;

import java.util.Locale;

/**
 * Passes the dependent profile result to the activity's ProcessDependentProfile task.
 */
public final class DependentProfileListener implements UserConfidentialAPIResultListener {
    public final ResourceLoadActivity activity;

    @Override
    public final void onResult(int code, Common responseObject) {
        ResourceLoadActivity activity = this.activity;
        // The cast runs before the code is checked. Any Common that is not a DependentProfiles
        // throws ClassCastException, while null passes through.
        DependentProfiles profiles = (DependentProfiles) responseObject;
        // Only codes 0, 1 and 2 are handled. Any other code leaves the task and the resource state
        // untouched.
        if (code == 0) {
            ResourceLoadActivity.ProcessDependentProfile task = activity.processDependentProfile;
            task.dependentProfiles = profiles;
            // readyToRun and the profiles are set even when the task cannot start yet, so whatever
            // starts it later finds the data in place.
            task.readyToRun = true;
            // start the task once, and only when it is ready
            if (!task.started && task.profilesReceived) {
                task.started = true;
                task.execute(new Void[0]);
            }
        } else if (code == 2) {
            // Code 2 is logged as a network error. Codes 1 and 2 both set the same resource state
            // and report null to the receiver.
            activity.setResourceState("DependentProfile", 3);
            BaseFragmentDagger_MembersInjector.logDebug(ResourceLoadActivity.LOG_TAG, "{storeDependentProfile} Network error.");
            activity.processDependentProfile.receiver.onDependentDataReceived(null);
        } else if (code == 1) {
            activity.setResourceState("DependentProfile", 3);
            // This path reads the response code and message from responseObject, so a null
            // response with code 1 throws here.
            BaseFragmentDagger_MembersInjector.logDebug(ResourceLoadActivity.LOG_TAG,
                    String.format(Locale.ENGLISH, "{storeDependentProfile} Response Code: %d :: Message: %s",
                    Integer.valueOf(responseObject.getResponseCode()), responseObject.getMessage()));
            // Passing null tells the receiver that no dependent data is available.
            activity.processDependentProfile.receiver.onDependentDataReceived(null);
        }
    }

    public DependentProfileListener(ResourceLoadActivity activity) {
        this.activity = activity;
    }
}
