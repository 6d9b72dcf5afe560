package com.ixtevo.android.utilities.managers;

import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/**
 * Runtime permissions for a fragment. Requests go through Fragment.requestPermissions, so the
 * result comes back to the fragment's onRequestPermissionsResult.
 */
public class PermissionManagerFragment {

    public final Fragment fragment;

    public PermissionManagerFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(fragment.requireContext(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean isGranted(String permission) {
        return hasPermission(permission);
    }

    public boolean isPermissionGranted(String permission) {
        return hasPermission(permission);
    }

    /**
     * Asks for one permission. When the user has already refused it once, the explanation is
     * shown as a toast before the system prompt.
     */
    public void requestPermission(String permission, String explanation, int requestCode) {
        if (fragment.shouldShowRequestPermissionRationale(permission)) {
            Toast.makeText(fragment.requireContext(), explanation, Toast.LENGTH_LONG).show();
        }
        fragment.requestPermissions(new String[]{permission}, requestCode);
    }

    /** True when there is at least one result and every one is granted. */
    public boolean allGranted(int[] grantResults) {
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public boolean areAllGranted(int[] grantResults) {
        return allGranted(grantResults);
    }

    public boolean isGranted(int[] grantResults) {
        return allGranted(grantResults);
    }

    public boolean isPermissionGranted(int[] grantResults) {
        return allGranted(grantResults);
    }

    public boolean verifyGrantResults(int[] grantResults) {
        return allGranted(grantResults);
    }
}
