/*
 * Maps the server reply for a phone number to the UI. Result 0 shows "verified" and schedules the
 * finishing step. Result 1 dismisses the progress dialog and reports an error chosen by response
 * code. Result 2 dismisses it and shows a network-error toast.
 */
package app.home.listeners;

import android.widget.Toast;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.common.listeners.ResponseListener;
import com.ixtevo.android.controlers.home.FireBasePhoneAuthentication;
import com.ixtevo.android.models.common.Common;

public final class PhoneAuthResponseListener implements ResponseListener {
    public final FireBasePhoneAuthentication activity;

    public PhoneAuthResponseListener(FireBasePhoneAuthentication activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(int result, Common response) {
        FireBasePhoneAuthentication self = activity;

        if (result == 0) {
            String verifiedString = self.getString(R.string.verified);
            // The dialog may be null, and the delayed step is posted either way.
            if (self.progressDialog != null) {
                self.progressDialog.setCompletionMessage(verifiedString);
            }

            // The completion message stays on screen for 750 ms before
            // PhoneAuthDelayedCheckRunnable closes the dialog and finishes.
            self.mHandler.postDelayed(new PhoneAuthDelayedCheckRunnable(self), 750L);
        } else if (result == 1) {
            self.dismissProgressDialog();
            // Codes 26, 28 and 55 each open an error dialog with its own message and click
            // listener. Any other code only shows a short toast.
            if (response.getResponseCode() == 26) {
                self.showErrorDialog(self.getString(R.string.str_phone_number_exists), new PhoneAuthDialogCancelListener(self));
            } else if (response.getResponseCode() == 28) {
                self.showErrorDialog(self.getString(R.string.str_phone_number_is_yours), new PhoneAuthDialogOkListener(self));
            } else if (response.getResponseCode() == 55) {
                self.showErrorDialog(self.getString(R.string.server_error_msg), new AuthDialogClickListener(self));
            } else {
                Toast.makeText(self,
                        R.string.server_error_msg,
                        Toast.LENGTH_SHORT).show();
            }
        } else if (result == 2) {
            // Any result other than 0, 1 or 2 falls through every branch and leaves the progress
            // dialog as it was.
            self.dismissProgressDialog();
            Toast.makeText(self,
                    R.string.network_error,
                    Toast.LENGTH_SHORT).show();
        }

    }

}
