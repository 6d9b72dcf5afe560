package com.ixtevo.android.utilities.managers;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Runtime permissions for an activity. The result comes back to the activity's
 * onRequestPermissionsResult with the request code given to requestPermission.
 */
public class PermissionManagerActivity {

    public final Activity activity;
    public final Context context;

    public PermissionManagerActivity(Activity activity) {
        this.activity = activity;
        this.context = activity;
    }

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean checkPermission(Context context, String permission) {
        return hasPermission(context, permission);
    }

    public static boolean isGranted(Context context, String permission) {
        return hasPermission(context, permission);
    }

    public static boolean isPermissionGranted(Context context, String permission) {
        return hasPermission(context, permission);
    }

    /**
     * Asks for one permission. When the user has already refused it once, the explanation is
     * shown as a toast before the system prompt.
     */
    public void requestPermission(String permission, String explanation, int requestCode) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            Toast.makeText(context, explanation, Toast.LENGTH_LONG).show();
        }
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }
}
