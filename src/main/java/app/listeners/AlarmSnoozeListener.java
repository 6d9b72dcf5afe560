package app.listeners;

import com.ixtevo.android.controlers.medicine.MedicationAlarmActivity$2;
import com.ixtevo.android.controlers.medicine.dialog.SnoozeDialog;

/**
 * Holds the MedicationAlarmActivity$2 callback for snooze dialog clicks; no methods are defined
 * here.
 */
public final class AlarmSnoozeListener implements SnoozeDialog.SnoozeClickListener {
    public final MedicationAlarmActivity$2 callback;


    public AlarmSnoozeListener(MedicationAlarmActivity$2 callback) {
        this.callback = callback;
    }
}
