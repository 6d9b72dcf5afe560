/*
 * Forwards a click on any view to FireBasePhoneAuthentication's onBackPressed, so the view acts
 * like the system back key.
 */
package app.home.listeners;

import android.view.View;

import com.ixtevo.android.controlers.home.FireBasePhoneAuthentication;

public final class PhoneAuthBackClickListener implements View.OnClickListener {
    public final FireBasePhoneAuthentication authentication;

    public PhoneAuthBackClickListener(FireBasePhoneAuthentication authentication) {
        this.authentication = authentication;
    }

    @Override
    public void onClick(View v) {
        authentication.onBackPressed();
    }

}
