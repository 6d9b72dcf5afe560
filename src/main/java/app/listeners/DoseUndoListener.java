/*
 * Click handler that opens the edit activity's schedule screen at a captured position; the save
 * listener attaches it as the Set action of its error snackbar.
 */
package app.listeners;

import android.view.View;

import com.ixtevo.android.controlers.medicine.MedicationEditActivity;

public final class DoseUndoListener implements View.OnClickListener {
    public final MedicationEditActivity activity;
    public final int position;

    public DoseUndoListener(MedicationEditActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onClick(View v) { activity.openScheduleScreen(position); }
}
