/*
 * When sign-in succeeds, sets the activity's verification state to 3 and reloads the user carried
 * by the AuthResult.
 */
package app.home.listeners;

import com.ixtevo.android.controlers.home.FireBasePhoneAuthentication;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.AuthResult;

public final class PhoneAuthSuccessListener implements OnSuccessListener<AuthResult> {
    public final FireBasePhoneAuthentication activity;

    public PhoneAuthSuccessListener(FireBasePhoneAuthentication activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(AuthResult authResult) {
        FireBasePhoneAuthentication self = activity;

        // State 3 is set before reloadUser runs.
        self.mVerificationState = 3;
        self.reloadUser(authResult.getUser());
    }

}
