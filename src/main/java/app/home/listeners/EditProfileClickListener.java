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
        AccountInfoActivity activity2 = this.activity;
        Objects.requireNonNull(activity2);
        // Opens the profile editor for the profile this screen shows, passing only its ID, with
        // "CameraMode" set to false.
        Intent intent = new Intent(activity2.getApplicationContext(), EditProfileActivity.class);
        // The profile is read at click time, not when the listener is built.
        intent.putExtra("ProfileToWorkOn", activity2.profile.getProfileID());
        intent.putExtra("CameraMode", false);
        activity2.startActivity(intent);
    }

    public EditProfileClickListener(AccountInfoActivity accountInfoActivity) {
        this.activity = accountInfoActivity;
    }
}
