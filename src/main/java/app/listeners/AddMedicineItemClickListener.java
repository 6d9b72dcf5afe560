/*
 * Opens the schedule screen for one medicine row when it is clicked, passing the row position
 * given at construction and false.
 */
package app.listeners;

import android.view.View;

import com.ixtevo.android.controlers.medicine.AddMedicineActivity;

public final class AddMedicineItemClickListener implements View.OnClickListener {
    public final AddMedicineActivity activity;
    public final int position;

    @Override
    public final void onClick(View view) {
        // The position is fixed when the listener is built and is not read again from the view at
        // click time.
        activity.openScheduleScreen(position, false);
    }

    public AddMedicineItemClickListener(AddMedicineActivity addMedicineActivity, int i) {
        activity = addMedicineActivity;
        position = i;
    }
}
