/*
 * Click handler that runs the account screen's own back-press handling, so an on-screen back
 * control acts like the system Back key.
 */
package app.home.listeners;

import android.view.View;

import com.ixtevo.android.controlers.home.AccountInfoActivity;

public final class AccountInfoBackClickListener implements View.OnClickListener {

    public final AccountInfoActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }

    public AccountInfoBackClickListener(AccountInfoActivity accountInfoActivity) {
        this.activity = accountInfoActivity;
    }
}
