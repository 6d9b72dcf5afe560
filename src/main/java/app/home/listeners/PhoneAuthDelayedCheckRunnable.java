/*
 * Runnable that, unless the activity has been destroyed, closes its progress dialog and finishes
 * with the verified phone number.
 */
package app.home.listeners;

import com.ixtevo.android.controlers.home.FireBasePhoneAuthentication;

public final class PhoneAuthDelayedCheckRunnable implements Runnable {
    public final FireBasePhoneAuthentication authentication;

    public PhoneAuthDelayedCheckRunnable(FireBasePhoneAuthentication authentication) {
        this.authentication = authentication;
    }

    @Override
    public void run() {
        FireBasePhoneAuthentication self = authentication;

        if (!self.isDestroyed) {
            // The dialog is dismissed only while state is not yet saved, but finishWithPhoneNumber
            // runs in both cases.
            if (!self.isStateSaved)
                self.dismissProgressDialog();
            self.finishWithPhoneNumber();
        }
    }

}
