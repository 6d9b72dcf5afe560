package com.ixtevo.android.controlers.dalranex;

import android.view.View;

/**
 * Toolbar navigation click, handled the same as the system back button.
 */
public class BloodPressureActivity$1 implements View.OnClickListener {
    public final BloodPressureActivity activity;

    public BloodPressureActivity$1(BloodPressureActivity bloodPressureActivity) {
        this.activity = bloodPressureActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
