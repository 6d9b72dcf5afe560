/*
 * Lowers the unit count shown in a text field by a quarter unit per tap, never reaching zero or
 * going below it.
 */
package com.ixtevo.android.controlers.medicine;

import android.view.View;
import android.widget.TextView;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.views.common.listeners.SingleTapClickListener;

public class MedicationDetailsAsNeededUnitMinusClickListener extends SingleTapClickListener {
    public final TextView textView;

    public MedicationDetailsAsNeededUnitMinusClickListener(MedicationDetailsMultipleActivity activity, TextView textView) {
        this.textView = textView;
    }

    @Override // com.ixtevo.android.views.common.listeners.SingleTapClickListener
    public void onTap(View v) {
        try {
            float fVal = Float.parseFloat(String.valueOf(this.textView.getText()));
            // A value of 0.5 becomes 0.25, but 0.25 stays because 0.0 is not above zero, and text
            // that isn't a number is logged and left as it is.
            if (fVal - 0.25f > 0.0f) {
                this.textView.setText(String.valueOf(fVal - 0.25f));
            }
        } catch (NumberFormatException ex) {
            BaseFragmentDagger_MembersInjector.logWarn("Number ex", ex.getMessage());
        }
    }
}
