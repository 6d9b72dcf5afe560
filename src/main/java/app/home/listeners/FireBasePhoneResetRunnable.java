/*
 * Runnable for the phone authentication screen that closes the progress dialog and then moves the
 * user to the code submission fragment.
 */
package app.home.listeners;

import com.ixtevo.android.controlers.home.FireBasePhoneAuthentication;

// Lambda för: controlers/home/FireBasePhoneAuthentication
public final class FireBasePhoneResetRunnable implements Runnable {
  public final FireBasePhoneAuthentication activity;

  public FireBasePhoneResetRunnable(FireBasePhoneAuthentication activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    // The dialog is closed before the fragment is shown, so the progress spinner does not sit over
    // the code entry screen.
    activity.dismissProgressDialog();
    activity.showSubmitCodeFragment();
  }
}
