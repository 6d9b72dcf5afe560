/*
 * Handles a tap on the medication image on the add-medicine screen: with no stored image it asks
 * for an image source, otherwise it starts the full-screen preview for the stored path.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.ixtevo.android.controlers.medicine.AddMedicineActivity;
import com.ixtevo.android.controlers.medicine.MedImagePreviewActivity;
import com.ixtevo.android.utilities.UtilCommon;

public final class MedicationImageClickListener implements View.OnClickListener {
    public final AddMedicineActivity activity;

    @Override
    public final void onClick(View view) {
        // Without an image the user picks one; otherwise the image is shown in full.
        if (UtilCommon.isEmpty(activity.medication.medicationImage)) {
            activity.showImageSourceDialog();
        } else {
            Intent intent = new Intent(activity, MedImagePreviewActivity.class);
            // The path travels as the "ImagePath" string extra, so the receiving activity must
            // read this exact key.
            intent.putExtra("ImagePath", activity.medication.medicationImage);
            activity.startActivity(intent);
        }
    }

    public MedicationImageClickListener(AddMedicineActivity addMedicineActivity) {
        activity = addMedicineActivity;
    }
}
