/*
 * Handles two profile server replies for the main activity, chosen by responseCode. For code 0,
 * with a profile held in showFamSelectDialog and a live activity, it either sends a stored public
 * key for that profile to the server or, if the profile has no public key, restarts into
 * LoginManagerActivity with it. For code 1 it clears the profile's restore-needed flag when the
 * server's own code is 0 and logs an error otherwise.
 */
package app.home.listeners;

import android.content.Intent;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.LoginManagerActivity;
import com.ixtevo.android.controlers.home.MainActivity;
import com.ixtevo.android.models.common.Common;
import com.ixtevo.android.models.common.Profile;
import com.ixtevo.android.settingsutility.AppSettingDefaultValue;
import com.ixtevo.android.utilities.ProfileServerCallHelper;

import java.util.Locale;

public final class MainProfileResponseListener implements ProfileServerCallHelper.ProfileResponseListener1 {
    public final MainActivity activity;

    @Override
    public final void onResponse(int responseCode, Common common) {
        MainActivity activity = this.activity;
        if (responseCode == 0) {
            // The isFinishing and isDestroyed checks keep an activity that is being torn down from
            // starting the update or a new screen.
            if (activity.showFamSelectDialog != null && !activity.isFinishing() && !activity.isDestroyed()) {
                if (activity.showFamSelectDialog.getProfilePublicKey() != null) {
                    // The key sent is the one read from preferences under that name, defaulting to
                    // an empty string; the profile's own key only chooses the branch.
                    String publicKey = AppSettingDefaultValue.LanguageValueEnum.getDefaultStringValue(activity, "com.ixteVo.spKeys..publicKey", "");
                    Profile profile = new Profile();
                    profile.setSensitiveID(activity.showFamSelectDialog.getSensitiveID());
                    profile.setPublicKey(publicKey);

                    ProfileServerCallHelper.updateProfilePublicKey(activity, activity.logTag, profile, new MainProfileCallback(activity));
                } else {
                    Profile profile = new Profile();
                    profile.setProfileID(activity.showFamSelectDialog.getProfileID());
                    profile.setSensitiveID(activity.showFamSelectDialog.getSensitiveID());
                    profile.setSex(activity.showFamSelectDialog.getSex());
                    Intent intent = new Intent(activity, LoginManagerActivity.class);
                    intent.putExtra("LoginType", 4);
                    intent.putExtra("EXTRA_PROFILE", activity.showFamSelectDialog);
                    // These flags clear the existing task so the login screen starts a fresh one,
                    // and finish() closes this activity as well.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity.startActivity(intent);
                    activity.finish();
                }
            }
        } else if (responseCode == 1) {
            if (common.getResponseCode() == 0) {
                // A server code of 0 here marks the profile as no longer needing a restore; any
                // other code leaves the flag as it was.
                activity.loginDbHelper.setRestoreNeeded(activity.showFamSelectDialog.getProfileID(), false);
            } else {
                BaseFragmentDagger_MembersInjector.logError(activity.logTag, String.format(Locale.ENGLISH,
                    "checkIfRecoveryNeeded- Code :%d -Message: %s", common.getResponseCode(), common.getMessage()));
            }
        }
    }

    public MainProfileResponseListener(MainActivity activity) {
        this.activity = activity;
    }
}
