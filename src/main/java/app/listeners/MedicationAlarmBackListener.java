/*
 * Click handler that routes clicks on its view to the alarm activity's back-press handling, the
 * same path a system back press takes.
 */
package app.listeners;

import android.view.View;

import com.ixtevo.android.controlers.medicine.MedicationAlarmActivity;

public final class MedicationAlarmBackListener implements View.OnClickListener {
    public final MedicationAlarmActivity activity;

    public MedicationAlarmBackListener(MedicationAlarmActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
