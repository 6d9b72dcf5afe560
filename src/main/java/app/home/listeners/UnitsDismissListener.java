/*
 * When the unit dialog closes, rebuilds the activity's settings tiles and broadcasts a units
 * update under the distance settings key, so receivers of that broadcast see the change.
 */
package app.home.listeners;

import android.content.DialogInterface;

import com.ixtevo.android.controlers.home.AppSettingsUnitsActivity;
import com.ixtevo.android.utilities.AppHelper;

public final class UnitsDismissListener implements DialogInterface.OnDismissListener {
    public final AppSettingsUnitsActivity activity;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        AppSettingsUnitsActivity activity = this.activity;
        activity.setupTiles();
        AppHelper.broadcastUnitsUpdated(activity, "SETTINGS_KEY_DISTANCE");
    }

    public UnitsDismissListener(AppSettingsUnitsActivity activity) {
        this.activity = activity;
    }
}
