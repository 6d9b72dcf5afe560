package app.listeners;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.medicine.AddMedicineActivity$6;
import com.ixtevo.android.controlers.medicine.dialog.MedWidgetPromoterDialog;

public final class PromoterDismissFinishListener implements MedWidgetPromoterDialog.OnPromoterDissmissListener {
    public final AddMedicineActivity$6 owner;

    @Override
    public final void onDismissed() {
        // -1 is Activity.RESULT_OK; the result must be set before finish to reach the caller.
        owner.this$0.setResult(-1);
        owner.this$0.finish();
        // The transition applies only when it is called right after finish.
        owner.this$0.overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    public PromoterDismissFinishListener(AddMedicineActivity$6 addMedicineActivity$6) {
        owner = addMedicineActivity$6;
    }
}
