/*
 * When a unit dialog closes, rebuilds the unit tiles on the settings screen and broadcasts that
 * the temperature setting was updated.
 */
package app.home.listeners;

import android.content.DialogInterface;

import com.ixtevo.android.controlers.home.AppSettingsUnitsActivity;
import com.ixtevo.android.utilities.AppHelper;

public final class UnitsTemperatureDismissListener implements DialogInterface.OnDismissListener {
    public final AppSettingsUnitsActivity activity;

    public UnitsTemperatureDismissListener(AppSettingsUnitsActivity appSettingsUnitsActivity) {
        this.activity = appSettingsUnitsActivity;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public void onDismiss(DialogInterface dialogInterface) {
        AppSettingsUnitsActivity appSettingsUnitsActivity = this.activity;
        appSettingsUnitsActivity.setupTiles();
        // Fires on every dismiss, whether or not the chosen unit changed.
        AppHelper.broadcastUnitsUpdated(appSettingsUnitsActivity, "SETTINGS_KEY_TEMPERATURE");
    }
}
