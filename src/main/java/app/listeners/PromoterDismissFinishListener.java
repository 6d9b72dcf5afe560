/*
 * Closes the add-medicine screen after the widget promoter dialog is dismissed, with RESULT_OK and
 * a left-in, right-out transition, in the same steps as AddMedicinePromoterDismissListener.
 */
package app.listeners;

import android.app.Activity;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.medicine.AddMedicineActivity;
import com.ixtevo.android.controlers.medicine.dialog.MedWidgetPromoterDialog;

public final class PromoterDismissFinishListener implements MedWidgetPromoterDialog.OnPromoterDissmissListener {
    public final AddMedicineActivity owner;

    @Override
    public final void onDismissed() {
        // The result must be set before finish to reach the caller.
        owner.setResult(Activity.RESULT_OK);
        owner.finish();
        // Called right after finish so the exit uses these animations instead of the default ones.
        owner.overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    public PromoterDismissFinishListener(AddMedicineActivity addMedicineActivity) {
        owner = addMedicineActivity;
    }
}
