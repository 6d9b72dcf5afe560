/*
 * Opens the image source dialog when the photo frame is tapped. The choice listener is attached
 * before show, so both dialog buttons call back into this activity, and the dialog can be
 * dismissed without a choice.
 */
package com.ixtevo.android.controlers.home;

import android.view.View;

import com.ixtevo.android.controlers.home.dialog.ProfileImageChooseDialog;

public class AddNewLocalProfileImageClickListener
implements View.OnClickListener {
    public final AddNewLocalProfileActivity activity;

    public AddNewLocalProfileImageClickListener(AddNewLocalProfileActivity addNewLocalProfileActivity) {
        this.activity = addNewLocalProfileActivity;
    }

    @Override
    public void onClick(View view) {
        AddNewLocalProfileActivity activity = this.activity;
        ProfileImageChooseDialog profileImageChooseDialog = new ProfileImageChooseDialog();
        profileImageChooseDialog.listener = new AddNewLocalProfileImageChoiceListener(activity);
        profileImageChooseDialog.setCancelable(true);
        profileImageChooseDialog.show(activity.getSupportFragmentManager(), null);
    }
}
