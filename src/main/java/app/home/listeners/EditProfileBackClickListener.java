package app.home.listeners;

import android.view.View;

import com.ixtevo.android.controlers.home.EditProfileActivity;

/**
 * Clicking the bound view behaves exactly like a system back press on the edit profile screen.
 */
public final class EditProfileBackClickListener implements View.OnClickListener {
    public final EditProfileActivity activity;

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }

    public EditProfileBackClickListener(EditProfileActivity activity) {
        this.activity = activity;
    }
}
