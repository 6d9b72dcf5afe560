/*
 * Click listener that hands any click on its view to the steps activity's onBackPressed, so the
 * view acts as that screen's back control.
 */
package app.dalranex;

import android.view.View;

import com.ixtevo.android.controlers.dalranex.StepsActivity;

public final class StepsBackListener implements View.OnClickListener {

    public final StepsActivity activity;

    public StepsBackListener(StepsActivity stepsActivity) {
        this.activity = stepsActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
