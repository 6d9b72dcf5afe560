/*
 * Click handler that sends any click on its view to the edit activity's back-press handling, the
 * same path a system back press takes.
 */
package app.listeners;

import android.view.View;

import com.ixtevo.android.controlers.medicine.MedicationEditActivity;

public final class BackPressListener implements View.OnClickListener {
    public final MedicationEditActivity activity;


    public BackPressListener(MedicationEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
