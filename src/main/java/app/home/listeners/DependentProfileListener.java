package app.home.listeners;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.home.ResourceLoadActivity;
import com.ixtevo.android.controlers.home.ResourceLoadActivity$ProcessDependentProfile$1;
import com.ixtevo.android.models.common.Common;
import com.ixtevo.android.models.common.DependentProfiles;
import com.ixtevo.android.utilities.managers.UserConfidentialAPIManager$UserConfidentialAPIListener1;

import java.util.Locale;

/**
 * Passes the dependent profile result to the ProcessDependentProfile task reached through the
 * loader's callback, which must be a ResourceLoadActivity$ProcessDependentProfile$1 or the cast
 * fails.
 */
public final class DependentProfileListener implements UserConfidentialAPIManager$UserConfidentialAPIListener1 {
    public final ResourceLoadActivity activity;

    @Override
    public final void onResult(int code, Common responseObject) {
        ResourceLoadActivity activity = this.activity;
        DependentProfiles profiles = (DependentProfiles) responseObject;
        if (code == 0) {
            ResourceLoadActivity.ProcessDependentProfile task = ((ResourceLoadActivity$ProcessDependentProfile$1) activity.dependentProfileLoader.callback).this$1;
            // Stored and flagged even when the task cannot start yet, so the profiles are kept for
            // it.
            task.dependentProfiles = profiles;
            task.profilesLoaded = true;
            // start the task once, and only when it is ready
            if (!task.executed && task.ready) {
                task.executed = true;
                task.execute(new Void[0]);
            }
        } else if (code == 2) {
            activity.updateResourceState("DependentProfile", 3);
            BaseFragmentDagger_MembersInjector.logDebug(ResourceLoadActivity.TAG, "{storeDependentProfile} Network error.");
            ((ResourceLoadActivity$ProcessDependentProfile$1) activity.dependentProfileLoader.callback).onComplete(null);
        } else if (code == 1) {
            activity.updateResourceState("DependentProfile", 3);
            BaseFragmentDagger_MembersInjector.logDebug(ResourceLoadActivity.TAG,
                    String.format(Locale.ENGLISH, "{storeDependentProfile} Response Code: %d :: Message: %s",
                    Integer.valueOf(responseObject.getResponseCode()), responseObject.getMessage()));
            ((ResourceLoadActivity$ProcessDependentProfile$1) activity.dependentProfileLoader.callback).onComplete(null);
        }
    }

    public DependentProfileListener(ResourceLoadActivity activity) {
        this.activity = activity;
    }
}
