/*
 * Sends a click on the units settings screen's back control to the activity's own onBackPressed,
 * so it behaves the same as the system Back key.
 */
package app.home.listeners;

import android.view.View;

import com.ixtevo.android.controlers.home.AppSettingsUnitsActivity;

public final class AppSettingsUnitsBackClickListener implements View.OnClickListener {
    public final AppSettingsUnitsActivity activity;

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }

    public AppSettingsUnitsBackClickListener(AppSettingsUnitsActivity activity) {
        this.activity = activity;
    }
}
