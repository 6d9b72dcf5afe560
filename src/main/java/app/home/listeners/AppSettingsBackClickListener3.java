/*
 * Click handler that sends a tap on a view to the language settings activity's back handling, so
 * the on-screen back control acts like the system back action.
 */
package app.home.listeners;

import android.view.View;

import com.ixtevo.android.controlers.home.AppSettingsLanguageActivity;

public final class AppSettingsBackClickListener3 implements View.OnClickListener {
    public final AppSettingsLanguageActivity activity;

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }

    public AppSettingsBackClickListener3(AppSettingsLanguageActivity activity) {
        this.activity = activity;
    }
}
