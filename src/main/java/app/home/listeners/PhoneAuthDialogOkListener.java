package app.home.listeners;

import android.content.DialogInterface;

import com.ixtevo.android.controlers.home.FireBasePhoneAuthentication;

public final class PhoneAuthDialogOkListener implements DialogInterface.OnClickListener {
    public final FireBasePhoneAuthentication activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        FireBasePhoneAuthentication activity = this.activity;
        // finishWithPhoneNumber always runs before onBackPressed on every OK click.
        activity.finishWithPhoneNumber();
        activity.onBackPressed();
    }

    public PhoneAuthDialogOkListener(FireBasePhoneAuthentication activity) {
        this.activity = activity;
    }
}
