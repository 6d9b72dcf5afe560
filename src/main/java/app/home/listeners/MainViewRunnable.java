/*
 * Runnable that refreshes the main activity's views through ViewUtilities.refreshViews when run,
 * so the refresh can be posted.
 */
package app.home.listeners;

import com.ixtevo.android.controlers.home.MainActivity;
import com.ixtevo.android.utilities.ViewUtilities;

public final class MainViewRunnable implements Runnable {
    public final MainActivity activity;

    @Override
    public final void run() {
        ViewUtilities.refreshViews(activity);
    }

    public MainViewRunnable(MainActivity activity) {
        this.activity = activity;
    }
}
