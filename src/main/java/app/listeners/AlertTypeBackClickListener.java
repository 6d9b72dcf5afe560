/*
 * Routes a click on the alert-type screen's back control to the activity's onBackPressed, the same
 * path the system back button takes.
 */
package app.listeners;

import android.view.View;

import com.ixtevo.android.controlers.medicine.MedicationAlertTypeActivity;

public final class AlertTypeBackClickListener implements View.OnClickListener {
    public final MedicationAlertTypeActivity activity;

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }

    public AlertTypeBackClickListener(MedicationAlertTypeActivity medicationAlertTypeActivity) {
        activity = medicationAlertTypeActivity;
    }
}
