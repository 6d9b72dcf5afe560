package app.home.listeners;

import android.content.Intent;

import com.ixtevo.android.controlers.LoginManagerActivity;
import com.ixtevo.android.controlers.home.MainActivity;
import com.ixtevo.android.models.common.Common;
import com.ixtevo.android.utilities.ProfileServerCallHelper;

/**
 * Reply to the public key sent for the selected profile: once it is saved, login restarts with
 * LoginType 4 and that profile, clearing the task.
 */
public final class MainProfileCallback implements ProfileServerCallHelper.ProfileResponseListener1 {
    public final MainActivity activity;

    public MainProfileCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(int result, Common common) {
        if (result == 0) {
            Intent intent = new Intent(activity, LoginManagerActivity.class);
            intent.putExtra("LoginType", 4);
            intent.putExtra("EXTRA_PROFILE", activity.showFamSelectDialog);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
