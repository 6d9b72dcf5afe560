/*
 * Reacts to the units dialog closing by rebuilding the settings tiles and then syncing the height
 * setting key through AppHelper.syncSetting.
 */
package app.home.listeners;

import android.content.DialogInterface;

import com.ixtevo.android.controlers.home.AppSettingsUnitsActivity;
import com.ixtevo.android.utilities.AppHelper;

// Lambda för: controlers/home/AppSettingsUnitsActivity
public final class HeightUnitDismissListener implements DialogInterface.OnDismissListener {
  public final AppSettingsUnitsActivity activity;

  public HeightUnitDismissListener(AppSettingsUnitsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    // Tiles are rebuilt before syncing, so the screen reflects the new unit right after the dialog
    // closes.
    activity.setupTiles();
    AppHelper.syncSetting(activity, "SETTINGS_KEY_HEIGHT");
  }
}
