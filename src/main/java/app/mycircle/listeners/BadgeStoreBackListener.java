/*
 * Forwards any click on the attached view to BadgeStoreActivity.onBackPressed, so the view acts
 * like the system back button.
 */
package app.mycircle.listeners;

import android.view.View;

import com.ixtevo.android.controlers.mycircle.BadgeStoreActivity;

public final class BadgeStoreBackListener implements View.OnClickListener {
    public final BadgeStoreActivity activity;
    public BadgeStoreBackListener(BadgeStoreActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
