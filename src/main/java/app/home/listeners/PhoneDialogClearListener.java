/*
 * Dialog button handler that empties the confirmation code field on the submit-code fragment, if
 * the activity can find that fragment.
 */
package app.home.listeners;

import android.content.DialogInterface;

import com.ixtevo.android.controlers.home.FireBasePhoneAuthentication;

public final class PhoneDialogClearListener implements DialogInterface.OnClickListener {
    public final FireBasePhoneAuthentication activity;

    public PhoneDialogClearListener(FireBasePhoneAuthentication fireBasePhoneAuthentication) {
        this.activity = fireBasePhoneAuthentication;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        FireBasePhoneAuthentication fireBasePhoneAuthentication = this.activity;
        // Without a submit-code fragment the click does nothing.
        if (fireBasePhoneAuthentication.findSubmitCodeFragment() != null) {
            fireBasePhoneAuthentication.findSubmitCodeFragment().mBinding.confirmationCode.setText("");
        }
    }
}
