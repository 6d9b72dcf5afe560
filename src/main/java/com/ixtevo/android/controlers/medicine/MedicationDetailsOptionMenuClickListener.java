/*
 * Shows the details activity's option menu on tap, using the m_optionMenu the activity holds; that
 * menu must exist before the first tap, since it is used without a null check.
 */
package com.ixtevo.android.controlers.medicine;

import android.view.View;

import com.ixtevo.android.views.common.listeners.SingleTapClickListener;

public class MedicationDetailsOptionMenuClickListener extends SingleTapClickListener {
    public final MedicationDetailsMultipleActivity activity;

    public MedicationDetailsOptionMenuClickListener(MedicationDetailsMultipleActivity activity) {
        this.activity = activity;
    }

    @Override // com.ixtevo.android.views.common.listeners.SingleTapClickListener
    public void onTap(View v) {
        this.activity.m_optionMenu.show();
    }
}
