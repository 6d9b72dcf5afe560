/*
 * Routes a click on the add-medicine screen's back control to the activity's onBackPressed, the
 * same path the system back button takes.
 */
package app.listeners;

import android.view.View;

import com.ixtevo.android.controlers.medicine.AddMedicineActivity;

public final class AddMedicineBackClickListener implements View.OnClickListener {
    public final AddMedicineActivity activity;

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }

    public AddMedicineBackClickListener(AddMedicineActivity addMedicineActivity) {
        activity = addMedicineActivity;
    }
}
