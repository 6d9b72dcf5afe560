/*
 * Ends the alarm screen's wake state: it releases the shared wake lock held in WakeLocker, clears
 * that reference and drops the window flags that turned the screen on and kept it on.
 */
package app.listeners;

import android.os.PowerManager;
import android.view.WindowManager;

import com.ixtevo.android.controlers.medicine.MedicationAlarmActivity;
import com.ixtevo.android.utilities.WakeLocker;

public final class ReleaseWakeLockRunnable implements Runnable {
    public final MedicationAlarmActivity activity;

    @Override
    public final void run() {
        PowerManager.WakeLock wakeLock = WakeLocker.wakeLock;
        if (wakeLock != null) {
            // Releasing a reference-counted wake lock more often than it was acquired throws, so
            // the shared field is nulled right after to stop this path from releasing it twice.
            wakeLock.release();
        }
        WakeLocker.wakeLock = null;
        // Clears FLAG_TURN_SCREEN_ON, FLAG_KEEP_SCREEN_ON and FLAG_ALLOW_LOCK_WHILE_SCREEN_ON.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
    }

    public ReleaseWakeLockRunnable(MedicationAlarmActivity medicationAlarmActivity) {
        activity = medicationAlarmActivity;
    }
}
