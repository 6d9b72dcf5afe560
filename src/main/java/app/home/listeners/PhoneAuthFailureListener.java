/*
 * Turns a failed phone-auth task into an error dialog on the phone authentication screen,
 * dismissing the progress dialog first in every case. Invalid-credential failures are matched to
 * FirebaseAuthError constants and routed by enum position. Two positions get a localized message
 * and a button listener that acts on the screen. The rest show the error's own description with no
 * listener.
 */
package app.home.listeners;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.home.FireBasePhoneAuthentication;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;

import com.ixtevo.android.utilities.firebase.FirebaseAuthError;

public final class PhoneAuthFailureListener implements OnFailureListener {
    public final FireBasePhoneAuthentication activity;

    public PhoneAuthFailureListener(FireBasePhoneAuthentication fireBasePhoneAuthentication) {
        this.activity = fireBasePhoneAuthentication;
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exc) {
        FireBasePhoneAuthentication activity = this.activity;
        activity.dismissProgressDialog();
        // Only invalid-credential errors are mapped through FirebaseAuthError. Any other exception
        // shows its localized message as it is, and that message may be null.
        if (exc instanceof FirebaseAuthInvalidCredentialsException) {
            FirebaseAuthError errorCode = FirebaseAuthError.fromException((FirebaseAuthInvalidCredentialsException) exc);
            // The branch keys on ordinal(), so adding or reordering constants in FirebaseAuthError
            // changes which errors reach 27 and 31.
            int errorIndex = errorCode.ordinal();
            // 27: wrong verification code, 31: session expired
            if (errorIndex != 27) {
                if (errorIndex != 31) {
                    // Only this fallback case is logged, with the description and the exception
                    // text.
                    BaseFragmentDagger_MembersInjector.logWarn(FireBasePhoneAuthentication.TAG, errorCode.getDescription() + " " + exc);
                    activity.showErrorDialog(errorCode.getDescription(), null);
                } else {
                    // An expired session gets PhoneAuthClearDialogListener on the dialog button.
                    activity.showErrorDialog(activity.getString(R.string.error_session_expired), new PhoneAuthClearDialogListener(activity));
                }
            } else {
                // After a wrong code, the dialog button clears the entered code so it can be typed
                // again.
                activity.showErrorDialog(activity.getString(R.string.incorrect_code_dialog_body), new PhoneDialogClearListener(activity));
            }
        } else {
            activity.showErrorDialog(exc.getLocalizedMessage(), null);
        }
    }
}
