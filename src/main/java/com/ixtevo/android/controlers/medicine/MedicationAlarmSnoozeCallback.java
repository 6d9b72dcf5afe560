package com.ixtevo.android.controlers.medicine;

/**
 * The alarm screen's snooze callback: SnoozeDialog reaches the activity through it when a snooze
 * time is picked.
 */
public class MedicationAlarmSnoozeCallback {
    public final MedicationAlarmActivity activity;

    public MedicationAlarmSnoozeCallback(MedicationAlarmActivity activity) {
        this.activity = activity;
    }
}
