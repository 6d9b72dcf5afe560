/*
 * Starts the avatar picker screen for a result when the account screen's avatar is clicked, then
 * records a profile-edit analytics event through the activity.
 */
package app.home.listeners;

import android.content.Intent;
import android.view.View;

import com.ixtevo.android.controlers.home.AccountInfoActivity;
import com.ixtevo.android.controlers.home.AvatarSelectionActivity;

public final class AccountAvatarClickListener implements View.OnClickListener {
    public final AccountInfoActivity activity;

    @Override
    public final void onClick(View view) {
        AccountInfoActivity activity = this.activity;
        // The result comes back to the activity's onActivityResult under request code 166. The
        // activity passed to the constructor serves as both the launching context and the receiver
        // of that result.
        activity.startActivityForResult(new Intent(activity, AvatarSelectionActivity.class), 166);
        activity.logProfileEditEvent("PROFILE_AVATAR_EDITED");
    }

    public AccountAvatarClickListener(AccountInfoActivity activity) {
        this.activity = activity;
    }
}
