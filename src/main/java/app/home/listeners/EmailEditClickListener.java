package app.home.listeners;

import android.view.View;

import com.ixtevo.android.controlers.home.AccountInfoActivity;
import com.ixtevo.android.controlers.home.PhoneVerificationActivity;

public final class EmailEditClickListener implements View.OnClickListener {
    public final AccountInfoActivity activity;

    @Override
    public final void onClick(View view) {
        AccountInfoActivity activity = this.activity;
        // Starts verification with false; the edit event is logged at launch, before any email
        // change is made.
        PhoneVerificationActivity.start(activity, false);
        activity.logProfileEditEvent("PROFILE_EMAIL_EDITED");
    }

    public EmailEditClickListener(AccountInfoActivity activity) {
        this.activity = activity;
    }
}
