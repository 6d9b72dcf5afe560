package app.home.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.home.AppSettingsLocationIntervalActivity;

/**
 * Asks before leaving for GPS settings. Only the Yes button reaches LocationSettingsClickListener, which
 * is given this activity.
 */
public final class GpsSettingsClickListener implements View.OnClickListener { private final AppSettingsLocationIntervalActivity activity;

public GpsSettingsClickListener(AppSettingsLocationIntervalActivity appSettingsLocationIntervalActivity) {
        activity = appSettingsLocationIntervalActivity;
    }

@Override
public final void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
        builder.setTitle(R.string.str_gps_settings);
        builder.setMessage(R.string.str_gps_enable_question);
        builder.setPositiveButton(R.string.str_yes, new LocationSettingsClickListener(activity));
        // No only closes the dialog, which every dialog button does.
        builder.setNegativeButton(R.string.str_no, null);
        builder.create().show();
    }
}
