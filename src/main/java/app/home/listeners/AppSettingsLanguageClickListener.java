/*
 * Opens the language settings screen when a view is clicked, using the same right-in, left-out
 * slide as the interval listener.
 */
package app.home.listeners;

import android.content.Intent;
import android.view.View;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.home.AppSettingsActivity;
import com.ixtevo.android.controlers.home.AppSettingsLanguageActivity;

import java.util.Objects;

public final class AppSettingsLanguageClickListener implements View.OnClickListener {
    public final AppSettingsActivity activity;

    public AppSettingsLanguageClickListener(AppSettingsActivity appSettingsActivity) {
        this.activity = appSettingsActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // A null activity fails here, before the intent is built.
        Objects.requireNonNull(this.activity);
        this.activity.startActivity(new Intent(this.activity, AppSettingsLanguageActivity.class));
        // Must follow startActivity directly for the custom slide to replace the default
        // transition.
        this.activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }
}
