package com.ixtevo.android.controlers.medicine;

/**
 * The alarm screen's snooze callback: SnoozeDialog reaches the activity through it when a snooze
 * time is picked.
 */
public class MedicationAlarmActivity$2 {
    public final MedicationAlarmActivity activity;

    public MedicationAlarmActivity$2(MedicationAlarmActivity activity) {
        this.activity = activity;
    }
}
