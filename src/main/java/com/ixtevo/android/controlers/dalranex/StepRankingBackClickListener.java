/*
 * Sends toolbar navigation clicks to the step ranking screen's back handling, so the arrow acts
 * like the back button.
 */
package com.ixtevo.android.controlers.dalranex;

import android.view.View;

public class StepRankingBackClickListener implements View.OnClickListener {

    public final StepRankingActivity activity;

    public StepRankingBackClickListener(StepRankingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
