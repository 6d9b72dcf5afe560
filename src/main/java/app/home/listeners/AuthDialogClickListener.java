/*
 * A dialog button handler that sends the authentication activity back only while its
 * code-submission fragment is found. Otherwise the click has no effect here.
 */
package app.home.listeners;

import android.content.DialogInterface;

import com.ixtevo.android.controlers.home.FireBasePhoneAuthentication;

public final class AuthDialogClickListener implements DialogInterface.OnClickListener {
    public final FireBasePhoneAuthentication authActivity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        FireBasePhoneAuthentication authActivity = this.authActivity;
        // A null from findSubmitCodeFragment means the code screen is not present, so back
        // navigation is skipped.
        if (authActivity.findSubmitCodeFragment() != null) authActivity.onBackPressed();
    }

    public AuthDialogClickListener(FireBasePhoneAuthentication activity) {
        this.authActivity = activity;
    }
}
