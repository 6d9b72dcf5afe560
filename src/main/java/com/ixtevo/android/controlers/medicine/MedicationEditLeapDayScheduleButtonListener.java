package com.ixtevo.android.controlers.medicine;

import com.ixtevo.android.controlers.common.dialog.CustomBaseDialogNew;
import com.ixtevo.android.utilities.managers.MedAlarmManager;

/**
 * Leap-day confirmation of a changed schedule: Save goes on to confirmScheduleChange with the
 * edited schedule, as the save does when no leap day is involved; Cancel keeps the form open.
 */
public class MedicationEditLeapDayScheduleButtonListener implements CustomBaseDialogNew.ButtonListener {
    public final MedicationEditActivity activity;

    public MedicationEditLeapDayScheduleButtonListener(MedicationEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositiveClick() {
        activity.confirmScheduleChange(activity.medication, activity.editedSchedule, new MedAlarmManager());
    }

    @Override
    public void onNegativeClick() {
    }
}
