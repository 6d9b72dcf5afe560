/*
 * Click listener that runs AcceptInvitationActivity's own back handling through onBackPressed, so
 * the button acts like the system back action.
 */
package app.mycircle.listeners;

import android.view.View;

import com.ixtevo.android.controlers.mycircle.AcceptInvitationActivity;

public final class AcceptInvitationBackListener implements View.OnClickListener {
    public final AcceptInvitationActivity activity;

    public AcceptInvitationBackListener(AcceptInvitationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
