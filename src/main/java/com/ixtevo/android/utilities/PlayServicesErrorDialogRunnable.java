/*
 * Runnable that shows the Google Play services error dialog for a stored error code, and does
 * nothing once the stored activity is finishing.
 */
package com.ixtevo.android.utilities;

import android.app.Activity;

import com.google.android.gms.common.GoogleApiAvailability;

public final class PlayServicesErrorDialogRunnable implements Runnable {
    public final Activity activity;
    public final GoogleApiAvailability availability;
    public final int errorCode;

    public PlayServicesErrorDialogRunnable(final Activity activity, final GoogleApiAvailability availability, final int errorCode) {
        this.activity = activity;
        this.availability = availability;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        // isFinishing is read when run() executes, so the activity's state at that moment decides
        // whether a dialog is built.
        if (!this.activity.isFinishing()) {
            // 9000 is the request code argument that getErrorDialog receives.
            this.availability.getErrorDialog(this.activity, this.errorCode, 9000).show();
        }
    }
}
