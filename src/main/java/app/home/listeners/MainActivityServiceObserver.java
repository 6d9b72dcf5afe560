/*
 * LiveData observer on the main screen that, when the observed value is true, starts the
 * notification sync service and the step counting service.
 */
package app.home.listeners;

import android.content.Intent;

import androidx.lifecycle.Observer;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.home.MainActivity;
import com.ixtevo.android.services.GoogleFitStepService;
import com.ixtevo.android.services.NotificationSyncService;

// Lambda för: controlers/home/MainActivity
public final class MainActivityServiceObserver implements Observer {
  public final MainActivity activity;

  public MainActivityServiceObserver(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onChanged(Object value) {
    // A false value leaves both services untouched; nothing here stops them.
    Boolean start = (Boolean) value;
    if (start) {
      // Each start has its own try block, so if starting the notification sync service throws, for
      // example when the app may not start a service, the step service is still tried.
      try {
        activity.startService(new Intent(activity, NotificationSyncService.class));
      } catch (Exception e) {
        BaseFragmentDagger_MembersInjector.logException(activity.logTag, e);
      }
      // Failures are logged with the activity's log tag and never rethrown, so the observer always
      // returns normally.
      try {
        activity.startService(new Intent(activity, GoogleFitStepService.class));
      } catch (Exception e) {
        BaseFragmentDagger_MembersInjector.logException(activity.logTag, e);
      }
    }
  }
}
