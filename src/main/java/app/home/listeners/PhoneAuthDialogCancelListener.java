package app.home.listeners;

import android.content.DialogInterface;

import com.ixtevo.android.controlers.home.FireBasePhoneAuthentication;

public final class PhoneAuthDialogCancelListener implements DialogInterface.OnClickListener {
    public final FireBasePhoneAuthentication activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        FireBasePhoneAuthentication activity = this.activity;
        // Goes back only while the submit-code fragment is present; otherwise this click does
        // nothing here.
        if (activity.findSubmitCodeFragment() != null) {
            activity.onBackPressed();
        }
    }

    public PhoneAuthDialogCancelListener(FireBasePhoneAuthentication activity) {
        this.activity = activity;
    }
}
