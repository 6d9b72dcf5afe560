/*
 * On click, starts AppSettingsUnitsActivity from the held settings activity and plays the right-in
 * / left-out slide animation.
 */
package app.home.listeners;

import android.content.Intent;
import android.view.View;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.home.AppSettingsActivity;
import com.ixtevo.android.controlers.home.AppSettingsUnitsActivity;

public final class AppSettingsUnitsClickListener implements View.OnClickListener {
    public final AppSettingsActivity activity;

    public AppSettingsUnitsClickListener(AppSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppSettingsActivity self = activity;

        self.startActivity(new Intent(self, AppSettingsUnitsActivity.class));
        // overridePendingTransition has to come right after startActivity to apply these
        // animations to that launch.
        self.overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

}
