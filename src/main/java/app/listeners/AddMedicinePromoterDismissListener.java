package app.listeners;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.medicine.AddMedicineActivity;
import com.ixtevo.android.controlers.medicine.dialog.MedWidgetPromoterDialog;

public final class AddMedicinePromoterDismissListener implements MedWidgetPromoterDialog.OnPromoterDissmissListener {
    public final AddMedicineActivity activity;

    @Override
    public final void onDismissed() {
        // -1 is Activity.RESULT_OK; the result must be set before finish to reach the caller.
        activity.setResult(-1);
        activity.finish();
        // The transition applies only when it is called right after finish.
        activity.overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    public AddMedicinePromoterDismissListener(AddMedicineActivity addMedicineActivity) {
        activity = addMedicineActivity;
    }
}
