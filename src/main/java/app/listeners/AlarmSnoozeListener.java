package app.listeners;

import com.ixtevo.android.controlers.medicine.MedicationAlarmSnoozeCallback;
import com.ixtevo.android.controlers.medicine.dialog.SnoozeDialog;

/**
 * Holds the MedicationAlarmSnoozeCallback callback for snooze dialog clicks; no methods are defined
 * here.
 */
public final class AlarmSnoozeListener implements SnoozeDialog.SnoozeClickListener {
    public final MedicationAlarmSnoozeCallback callback;


    public AlarmSnoozeListener(MedicationAlarmSnoozeCallback callback) {
        this.callback = callback;
    }
}
