/*
 * Sends the toolbar's navigation tap to the activity's onBackPressed, so the arrow behaves like
 * the system back key.
 */
package com.ixtevo.android.controlers.dalranex;

import android.view.View;

public class BloodPressureListBackClickListener implements View.OnClickListener {
    public final BloodPressureActivity activity;

    public BloodPressureListBackClickListener(BloodPressureActivity bloodPressureActivity) {
        this.activity = bloodPressureActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
