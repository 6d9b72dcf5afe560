/*
 * Routes a click on the medication details back control to the activity's onBackPressed, the same
 * path the system back button takes.
 */
package app.listeners;

import android.view.View;

import com.ixtevo.android.controlers.medicine.MedicationDetailsMultipleActivity;

public final class DetailsBackClickListener implements View.OnClickListener {
    public final MedicationDetailsMultipleActivity activity;

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }

    public DetailsBackClickListener(MedicationDetailsMultipleActivity medicationDetailsMultipleActivity) {
        activity = medicationDetailsMultipleActivity;
    }
}
