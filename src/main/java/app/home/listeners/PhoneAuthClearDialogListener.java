/*
 * Dialog button handler that empties the confirmation-code field of the submit-code fragment when
 * the activity finds one.
 */
package app.home.listeners;

import android.content.DialogInterface;

import com.ixtevo.android.controlers.home.FireBasePhoneAuthentication;

public final class PhoneAuthClearDialogListener implements DialogInterface.OnClickListener {
    public final FireBasePhoneAuthentication authentication;

    public PhoneAuthClearDialogListener(FireBasePhoneAuthentication authentication) {
        this.authentication = authentication;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        FireBasePhoneAuthentication self = authentication;

        // If no fragment is found, the click changes nothing. Either way, the dialog button index
        // is ignored.
        if (self.findSubmitCodeFragment() != null)
            self.findSubmitCodeFragment().mBinding.confirmationCode.setText("");
    }

}
