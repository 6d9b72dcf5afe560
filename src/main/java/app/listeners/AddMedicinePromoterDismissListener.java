/*
 * Closes the add-medicine screen once the widget promoter dialog is dismissed: it reports
 * RESULT_OK to the caller, finishes the activity and plays a left-in, right-out transition.
 */
package app.listeners;

import android.app.Activity;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.medicine.AddMedicineActivity;
import com.ixtevo.android.controlers.medicine.dialog.MedWidgetPromoterDialog;

public final class AddMedicinePromoterDismissListener implements MedWidgetPromoterDialog.OnPromoterDissmissListener {
    public final AddMedicineActivity activity;

    @Override
    public final void onDismissed() {
        // The result must be set before finish to reach the caller.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
        // Called right after finish so the exit uses these animations instead of the default ones.
        activity.overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    public AddMedicinePromoterDismissListener(AddMedicineActivity addMedicineActivity) {
        activity = addMedicineActivity;
    }
}
