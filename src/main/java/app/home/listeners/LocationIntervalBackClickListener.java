package app.home.listeners;

import android.view.View;

import com.ixtevo.android.controlers.home.AppSettingsLocationIntervalActivity;

/**
 * Routes the click through onBackPressed so any back handling the activity overrides also runs.
 */
public final class LocationIntervalBackClickListener implements View.OnClickListener {
    public final AppSettingsLocationIntervalActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }

    public LocationIntervalBackClickListener(AppSettingsLocationIntervalActivity activity) {
        this.activity = activity;
    }
}
