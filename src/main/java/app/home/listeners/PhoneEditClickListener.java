/*
 * Starts phone authentication from the account screen with the current phone number, waits for its
 * result and logs a phone edit event.
 */
package app.home.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ixtevo.android.controlers.home.AccountInfoActivity;
import com.ixtevo.android.controlers.home.FireBasePhoneAuthentication;

public final class PhoneEditClickListener implements View.OnClickListener {
    public final AccountInfoActivity activity;

    @Override
    public final void onClick(View view) {
        AccountInfoActivity activity = this.activity;
        // The intent's context comes from the clicked view, while the result is still delivered to
        // the activity.
        Context context = view.getContext();
        String phone = activity.profile.getPhone();
        String tag = FireBasePhoneAuthentication.TAG;
        Intent intent = new Intent(context, FireBasePhoneAuthentication.class);
        // The current profile phone is passed under the key "extra_phone_number", so the
        // authentication screen can start from it.
        intent.putExtra("extra_phone_number", phone);
        // The result returns to the activity's onActivityResult under request code 156. The
        // analytics event is logged after launch, whatever the outcome.
        activity.startActivityForResult(intent, 156);
        activity.logProfileEditEvent("PROFILE_PHONE_EDITED");
    }

    public PhoneEditClickListener(AccountInfoActivity activity) {
        this.activity = activity;
    }
}
