/*
 * Opens the medication's image in MedImagePreviewActivity when tapped.
 */
package com.ixtevo.android.controlers.medicine;

import android.content.Intent;
import android.view.View;

import com.ixtevo.android.views.common.listeners.SingleTapClickListener;

public class MedicationDetailsImageClickListener extends SingleTapClickListener {
    public final MedicationDetailsMultipleActivity activity;

    public MedicationDetailsImageClickListener(MedicationDetailsMultipleActivity activity) {
        this.activity = activity;
    }

    @Override // com.ixtevo.android.views.common.listeners.SingleTapClickListener
    public void onTap(View v) {
        Intent in = new Intent(this.activity, MedImagePreviewActivity.class);
        // The path is read from the current model at tap time, so a later change of model is
        // picked up, and it is passed under the ImagePath extra key.
        in.putExtra("ImagePath", this.activity.currentModel.medication.medicationImage);
        this.activity.startActivity(in);
    }
}
