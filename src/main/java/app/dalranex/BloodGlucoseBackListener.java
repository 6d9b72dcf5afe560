/*
 * Click listener that hands any click on its view to the blood glucose details activity's
 * onBackPressed, so the view acts as that screen's back control.
 */
package app.dalranex;

import android.view.View;

import com.ixtevo.android.controlers.dalranex.BloodGlucoseDetailsActivity;

public final class BloodGlucoseBackListener implements View.OnClickListener {

    public final BloodGlucoseDetailsActivity activity;

    public BloodGlucoseBackListener(BloodGlucoseDetailsActivity bloodGlucoseDetailsActivity) {
        this.activity = bloodGlucoseDetailsActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
