/*
 * Click handler that asks the edit activity to open its schedule screen at the row position
 * captured at construction; it changes no data itself.
 */
package app.listeners;

import android.view.View;

import com.ixtevo.android.controlers.medicine.MedicationEditActivity;

public final class DoseRemoveListener implements View.OnClickListener {
    public final MedicationEditActivity activity;
    public final int position;

    public DoseRemoveListener(MedicationEditActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onClick(View v) { activity.openScheduleScreen(position); }
}
