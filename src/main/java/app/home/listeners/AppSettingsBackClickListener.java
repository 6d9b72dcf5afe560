/*
 * Click handler for the medicine database settings screen that forwards a tap to the screen's
 * onBackPressed, with the same result as the system Back key.
 */
package app.home.listeners;

import android.view.View;

import com.ixtevo.android.controlers.home.AppSettingsMedDBActivity;

public final class AppSettingsBackClickListener implements View.OnClickListener {

    public final AppSettingsMedDBActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }

    public AppSettingsBackClickListener(AppSettingsMedDBActivity appSettingsMedDBActivity) {
        this.activity = appSettingsMedDBActivity;
    }
}
