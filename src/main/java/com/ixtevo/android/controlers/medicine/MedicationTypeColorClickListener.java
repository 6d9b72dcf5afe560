/*
 * Handles a tap on a color swatch by making the swatch's tag string the pending tint and
 * refreshing the preview. The activity then finishes at once with an OK result that holds the
 * selected type and that exact string, followed by the slide transition.
 */
package com.ixtevo.android.controlers.medicine;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.ixtevo.android.R;

public class MedicationTypeColorClickListener implements View.OnClickListener {
    public final MedicationTypeActivity activity;


    public MedicationTypeColorClickListener(MedicationTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String c = String.valueOf(view.getTag());
        activity.pendingColor = Color.parseColor(c);
        activity.refreshSelectedIcon();

        // Swatches are shown only after selectedType has been set, so the returned type is the one
        // tapped on the type ring.
        activity.resultIntent.putExtra("MedicineType", this.activity.selectedType);
        activity.resultIntent.putExtra("SelectedColor", c);
        activity.setResult(Activity.RESULT_OK, this.activity.resultIntent);

        activity.finish();
        activity.overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }
}
