package app.home.listeners;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.home.FireBasePhoneAuthentication;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;

import app.auth.AuthErrorHelper;

/**
 * Shows an error dialog for a failed phone verification step. Progress is hidden first on every
 * path.
 */
public final class PhoneAuthFailureListener implements OnFailureListener {
    public final FireBasePhoneAuthentication activity;

    public PhoneAuthFailureListener(FireBasePhoneAuthentication fireBasePhoneAuthentication) {
        this.activity = fireBasePhoneAuthentication;
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exc) {
        FireBasePhoneAuthentication activity = this.activity;
        activity.hideProgress();
        // Only invalid-credential errors are mapped through AuthErrorHelper. Any other exception
        // shows its localized message as it is, and that message may be null.
        if (exc instanceof FirebaseAuthInvalidCredentialsException) {
            int errorCode = AuthErrorHelper.getErrorCode((FirebaseAuthInvalidCredentialsException) exc);
            int errorIndex = AuthErrorHelper.getErrorIndex(errorCode);
            // 27: wrong verification code, 31: session expired
            if (errorIndex != 27) {
                if (errorIndex != 31) {
                    // Other mapped errors are logged together with the exception and shown with no
                    // button action.
                    BaseFragmentDagger_MembersInjector.logWarn(FireBasePhoneAuthentication.TAG, AuthErrorHelper.getErrorMessage(errorCode) + " " + exc);
                    activity.showErrorDialog(AuthErrorHelper.getErrorMessage(errorCode), null);
                } else {
                    // An expired session gets SessionExpiredClickListener on the dialog button.
                    activity.showErrorDialog(activity.getString(R.string.error_session_expired), new SessionExpiredClickListener(activity));
                }
            } else {
                // A wrong code gets PhoneDialogClearListener, which empties the code input so the
                // user can type it again.
                activity.showErrorDialog(activity.getString(R.string.incorrect_code_dialog_body), new PhoneDialogClearListener(activity));
            }
        } else {
            activity.showErrorDialog(exc.getLocalizedMessage(), null);
        }
    }
}
