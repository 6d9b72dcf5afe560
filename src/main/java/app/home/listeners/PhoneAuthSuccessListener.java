package app.home.listeners;

import com.ixtevo.android.controlers.home.FireBasePhoneAuthentication;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.internal.zzg;

public final class PhoneAuthSuccessListener implements OnSuccessListener<AuthResult> {
    public final FireBasePhoneAuthentication activity;

    public PhoneAuthSuccessListener(FireBasePhoneAuthentication activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(AuthResult authResult) {
        FireBasePhoneAuthentication self = activity;

        // State 3 is set before reloadUser runs. The cast assumes the result is always a zzg.
        self.verificationState = 3;
        self.reloadUser(((zzg) authResult).f);
    }

}
