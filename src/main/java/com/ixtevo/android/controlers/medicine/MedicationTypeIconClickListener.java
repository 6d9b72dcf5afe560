package com.ixtevo.android.controlers.medicine;

import android.view.View;

import com.ixtevo.android.R;
import com.ixtevo.android.models.medicine.MedicineType;

/**
 * Tap handler for a type icon. It records the type and switches to the color ring.
 */
public class MedicationTypeIconClickListener implements View.OnClickListener {
    public final MedicationTypeActivity activity;
    public final float radius;
    public final int iconWidth;
    public final int iconHeight;


    public MedicationTypeIconClickListener(MedicationTypeActivity activity,
                                    float radius,
                                    int iconWidth,
                                    int iconHeight) {
        this.activity = activity;
        this.radius = radius;
        this.iconWidth = iconWidth;
        this.iconHeight = iconHeight;
    }

    @Override
    public void onClick(View view) {
        activity.selectedType = (MedicineType) view.getTag();
        activity.titleView.setText(this.activity.getString(R.string.str_select_color_type));
        // color takes the pending value, if one is set, and the pending value is cleared, so the preview shows the
        // new type untinted until a color is tapped.
        if (activity.pendingColor != -999) {
            activity.color = activity.pendingColor;
        }
        activity.pendingColor = -999;
        // Passes the full-size icon dimensions captured when the type ring was built, not the 80%
        // size used by the center tap.
        MedicationTypeActivity.showColors(this.activity, radius, iconWidth, iconHeight, activity.colorNames);
    }

}
