/*
 * Forwards a click on any view to the settings activity's onBackPressed, so the view acts the same
 * as the system back key.
 */
package app.home.listeners;

import android.view.View;

import com.ixtevo.android.controlers.home.AppSettingsActivity;

public final class AppSettingsBackClickListener2 implements View.OnClickListener {
    public final AppSettingsActivity activity;

    public AppSettingsBackClickListener2(AppSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }

}
