/*
 * A dialog button handler on the location interval screen that opens the system location settings.
 * It starts the intent only when some activity can handle it, and only then stores
 * dontShowLocationDialog as true in SettingsPrefs.
 */
package app.home.listeners;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.ixtevo.android.controlers.home.AppSettingsLocationIntervalActivity;
import com.ixtevo.android.settingsutility.AppSettingDefaultValue;

import java.util.Objects;

public final class LocationSettingsClickListener implements DialogInterface.OnClickListener {
    public final AppSettingsLocationIntervalActivity activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Activity activity = this.activity;
        Objects.requireNonNull(activity);
        Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
        // resolveActivity returns null when nothing handles the action. In that case nothing is
        // launched, ActivityNotFoundException is avoided, and the flag stays unset.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
            AppSettingDefaultValue.LanguageValueEnum.putBooleanPreference(activity, "SettingsPrefs", "dontShowLocationDialog", true);
        }
    }

    public LocationSettingsClickListener(AppSettingsLocationIntervalActivity activity) {
        this.activity = activity;
    }
}
