/*
 * Click handler that asks the edit-profile activity to open its image chooser; the clicked view is
 * ignored.
 */
package app.home.listeners;

import android.view.View;

import com.ixtevo.android.controlers.home.EditProfileActivity;

public final class EditProfileClickListener2 implements View.OnClickListener {
    public final EditProfileActivity activity;

    @Override
    public final void onClick(View view) {
        activity.showImageChooser();
    }

    public EditProfileClickListener2(EditProfileActivity activity) {
        this.activity = activity;
    }
}
