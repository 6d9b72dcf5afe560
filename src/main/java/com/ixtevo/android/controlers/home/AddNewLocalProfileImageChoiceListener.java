/*
 * Answers the two buttons of the profile image dialog. Each button launches the matching capture
 * on the activity when the permission is already held. Otherwise it requests CAMERA with code 101
 * or READ_EXTERNAL_STORAGE with code 100, and the activity's onRequestPermissionsResult launches
 * the same capture once access is granted. The permission names are plain strings equal to the
 * Manifest constants the activity uses.
 */
package com.ixtevo.android.controlers.home;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.home.dialog.ProfileImageChooseDialog;
import com.ixtevo.android.utilities.managers.PermissionManagerActivity;

public class AddNewLocalProfileImageChoiceListener
implements ProfileImageChooseDialog.ButtonClickListener {
    public final AddNewLocalProfileActivity activity;

    public AddNewLocalProfileImageChoiceListener(AddNewLocalProfileActivity addNewLocalProfileActivity) {
        this.activity = addNewLocalProfileActivity;
    }

    @Override
    public void onCaptureClick() {
        if (PermissionManagerActivity.hasPermission(this.activity.permissionManager.activity, "android.permission.CAMERA")) {
            this.activity.launchCameraCapture();
        } else {
            String message = this.activity.getString(R.string.perm_for_camera);
            this.activity.permissionManager.requestPermission("android.permission.CAMERA", message, 101);
        }
    }

    @Override
    public void onGalleryClick() {
        if (PermissionManagerActivity.hasPermission(this.activity.permissionManager.activity, "android.permission.READ_EXTERNAL_STORAGE")) {
            this.activity.launchGalleryCapture();
            return;
        }
        String message = this.activity.getString(R.string.perm_for_gallery);
        this.activity.permissionManager.requestPermission("android.permission.READ_EXTERNAL_STORAGE", message, 100);
    }
}
