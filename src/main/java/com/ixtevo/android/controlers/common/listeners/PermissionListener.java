package com.ixtevo.android.controlers.common.listeners;

/**
 * Interface to check permission and update status
 *
 */
public interface PermissionListener {
    /**
     * Check whether permission already granted.
     *
     * @param permission Permission e.g; {@link android.Manifest.permission#WRITE_EXTERNAL_STORAGE}
     * @return {@code true} if permission is granted else {@code false}
     */
    boolean isPermissionGranted(String permission);

    /**
     * Execute when permission request result received.
     *
     * @param permission      Granted permission e.g; {@link android.Manifest.permission#WRITE_EXTERNAL_STORAGE}
     * @param permissionState State of the permission request result.
     */
    void onPermissionResult(String permission, String permissionState);
}
