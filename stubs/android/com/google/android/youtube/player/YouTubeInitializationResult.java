/*
 * Stand-in for the YouTube Android Player API (YouTubeInitializationResult), which no Maven
 * repository serves. Only the results this stand-in reports and the recoverable ones callers
 * test for.
 */
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public enum YouTubeInitializationResult {
    SERVICE_MISSING,
    SERVICE_VERSION_UPDATE_REQUIRED,
    SERVICE_DISABLED,
    ERROR_CONNECTING_TO_SERVICE;

    public boolean isUserRecoverableError() {
        return this == SERVICE_MISSING || this == SERVICE_VERSION_UPDATE_REQUIRED || this == SERVICE_DISABLED;
    }

    /** A dialog telling that the YouTube app is needed; there is no app here to install or enable. */
    public Dialog getErrorDialog(Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity)
                .setMessage(this == SERVICE_MISSING ? "Videos play in the YouTube app, which is missing on this device."
                        : this == SERVICE_DISABLED ? "Videos play in the YouTube app, which is turned off on this device."
                        : "Videos play in a newer version of the YouTube app.")
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
