/*
 * Routes taps on the picker's back button, via SingleTapClickListener's onTap, to
 * MedicationTypeActivity.onBackPressed, so the button returns the same result as the system back
 * key.
 */
package com.ixtevo.android.controlers.medicine;

import android.view.View;

import com.ixtevo.android.views.common.listeners.SingleTapClickListener;

public class MedicationTypeBackClickListener extends SingleTapClickListener {
    public final MedicationTypeActivity activity;


    public MedicationTypeBackClickListener(MedicationTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTap(View view) {
        activity.onBackPressed();
    }
}
