/*
 * On click, opens the system notification settings page for this app and plays the same slide
 * animation as the other settings links.
 */
package app.home.listeners;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.home.AppSettingsActivity;

public final class AppSettingsNotificationClickListener implements View.OnClickListener {
    public final AppSettingsActivity activity;

    public AppSettingsNotificationClickListener(AppSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppSettingsActivity self = activity;

        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        // The settings screen reads EXTRA_APP_PACKAGE to pick which app to show, and the package
        // name comes from the activity itself.
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, self.getPackageName());
        self.startActivity(intent);
        self.overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

}
