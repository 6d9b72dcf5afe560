/*
 * Runnable that refreshes the reminders through MedUtils using the main activity as its context.
 */
package app.home.listeners;

import com.ixtevo.android.controlers.home.MainActivity;
import com.ixtevo.android.utilities.MedUtils;

// Lambda för: controlers/home/MainActivity
public final class MainActivityInitRunnable implements Runnable {
  public final MainActivity activity;

  public MainActivityInitRunnable(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    // The activity is passed as the context, so the runnable should run while that activity is
    // still alive.
    MedUtils.refreshReminders(activity);
  }
}
