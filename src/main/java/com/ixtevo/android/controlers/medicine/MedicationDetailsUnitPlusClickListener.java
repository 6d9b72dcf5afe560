/*
 * Raises the unit count in a text field by 0.25 on each tap, with no upper limit.
 */
package com.ixtevo.android.controlers.medicine;

import android.view.View;
import android.widget.TextView;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.views.common.listeners.SingleTapClickListener;

public class MedicationDetailsUnitPlusClickListener extends SingleTapClickListener {
    public final TextView textView;

    public MedicationDetailsUnitPlusClickListener(MedicationDetailsMultipleActivity activity, TextView textView) {
        this.textView = textView;
    }

    @Override // com.ixtevo.android.views.common.listeners.SingleTapClickListener
    public void onTap(View v) {
        try {
            float fVal = Float.parseFloat(String.valueOf(this.textView.getText()));
            // A value of 1.0 becomes 1.25 through String.valueOf, and text that isn't a number is
            // logged as a warning and left unchanged.
            this.textView.setText(String.valueOf(fVal + 0.25f));
        } catch (NumberFormatException ex) {
            BaseFragmentDagger_MembersInjector.logWarn("Number Ex", ex.getMessage());
        }
    }
}
