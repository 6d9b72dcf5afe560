/*
 * Sets the time picker to the current time and highlights this option, dimming the other one.
 */
package com.ixtevo.android.controlers.medicine;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixtevo.android.R;
import com.ixtevo.android.views.common.listeners.SingleTapClickListener;
import com.ixtevo.android.views.medicine.custom.M2TimePicker;

import java.util.Calendar;

public class MedicationDetailsTakenNowClickListener extends SingleTapClickListener {
    public final MedicationDetailsMultipleActivity activity;
    public final TextView primaryView;
    public final TextView secondaryView;
    public final M2TimePicker timePicker;

    public MedicationDetailsTakenNowClickListener(MedicationDetailsMultipleActivity activity, TextView primaryView, TextView secondaryView, M2TimePicker timePicker) {
        this.activity = activity;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
        this.timePicker = timePicker;
    }

    @Override // com.ixtevo.android.views.common.listeners.SingleTapClickListener
    public void onTap(View v) {
        // primaryView gets the primary_dark color and secondaryView the 40 text color, so the
        // caller picks which label reads as selected by the order it passes them in.
        this.primaryView.setTextColor(ContextCompat.getColor(this.activity, R.color.primary_dark));
        this.secondaryView.setTextColor(ContextCompat.getColor(this.activity, R.color.circle_care_default_text_40));
        // A fresh Calendar is used, so the time is read at the tap, not when the listener is
        // built.
        Calendar c = Calendar.getInstance();
        // HOUR_OF_DAY runs from 0 to 23. At 14:05 this calls setTime(14, 5, false).
        boolean isAM = c.get(Calendar.AM_PM) == Calendar.AM;
        this.timePicker.setTime(c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), isAM);
    }
}
