package app.listeners;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.medicine.AddMedicineActivity;
import com.ixtevo.android.controlers.medicine.dialog.MedWidgetPromoterDialog;

public final class PromoterDismissFinishListener implements MedWidgetPromoterDialog.OnPromoterDissmissListener {
    public final AddMedicineActivity owner;

    @Override
    public final void onDismissed() {
        // -1 is Activity.RESULT_OK; the result must be set before finish to reach the caller.
        owner.setResult(-1);
        owner.finish();
        // The transition applies only when it is called right after finish.
        owner.overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    public PromoterDismissFinishListener(AddMedicineActivity addMedicineActivity) {
        owner = addMedicineActivity;
    }
}
