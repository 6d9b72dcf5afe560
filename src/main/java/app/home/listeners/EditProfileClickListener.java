/*
 * Click handler on the account screen that opens EditProfileActivity for the profile shown,
 * passing its ID under ProfileToWorkOn and CameraMode as false.
 */
package app.home.listeners;

import android.content.Intent;
import android.view.View;

import com.ixtevo.android.controlers.home.AccountInfoActivity;
import com.ixtevo.android.controlers.home.EditProfileActivity;

import java.util.Objects;

public final class EditProfileClickListener implements View.OnClickListener {

    public final AccountInfoActivity activity;

    @Override
    public final void onClick(View view) {
        AccountInfoActivity activity = this.activity;
        Objects.requireNonNull(activity);
        // The application context is used as the Intent's package context, while the start itself
        // goes through the activity.
        Intent intent = new Intent(activity.getApplicationContext(), EditProfileActivity.class);
        intent.putExtra("ProfileToWorkOn", activity.profile.getProfileID());
        intent.putExtra("CameraMode", false);
        activity.startActivity(intent);
    }

    public EditProfileClickListener(AccountInfoActivity accountInfoActivity) {
        this.activity = accountInfoActivity;
    }
}
