/*
 * Save runs the whole add flow in one pass: a local insert, daily alarms when they apply, a server
 * save, a MEDICINE_ADDED log event, a list-refresh broadcast and a toast, then RESULT_OK and
 * finish. The medication itself is read from the activity, not passed to the dialog.
 */
package com.ixtevo.android.controlers.medicine;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.common.dialog.CustomBaseDialogNew;
import com.ixtevo.android.logger.model.CircleLog;
import com.ixtevo.android.logger.services.LoggerService;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.models.medicine.Medication;
import com.ixtevo.android.models.medicine.ScheduleType;
import com.ixtevo.android.utilities.MedicineBoxAPIHelper;
import com.ixtevo.android.utilities.managers.MedAlarmManager;

/**
 * Leap-day confirmation of a new medication: Save inserts it as SaveMedicationListener does without
 * the dialog, then closes the screen; Cancel keeps the form open.
 */
public class MedicationEditLeapDaySaveButtonListener implements CustomBaseDialogNew.ButtonListener {
    public final MedicationEditActivity activity;

    public MedicationEditLeapDaySaveButtonListener(MedicationEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositiveClick() {
        // The row is stored under the profile selected in GlobalCache, while the server save and
        // the log event below use med.userID.
        activity.tallaVoHelper.insertMedication(GlobalCache.getInstance(activity).getSelectedProfile().getProfileID(), activity.medication);
        Medication med = activity.medication;
        // As-needed medications never get daily alarms, even with alerts on.
        if (med.isAlertOn && med.medicationSchedule.scheduleType != ScheduleType.SCHEDULE_TYPE_AS_NEEDED) {
            new MedAlarmManager().scheduleDailyAlarms(activity, med);
        }
        MedicineBoxAPIHelper.saveMedicationEntity(med.userID, med, false);
        LoggerService.enqueueLog(activity, CircleLog.createEvent(med.userID, "MEDICINE_ADDED"));
        // MedicationListActivity registers for this action and reloads both of its tabs when it
        // arrives.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("MedListUpdateFlag"));
        Toast.makeText(activity, activity.getString(R.string.str_medication_saved), Toast.LENGTH_SHORT).show();
        // Set before finish so the calling screen receives RESULT_OK.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
        activity.overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    @Override
    public void onNegativeClick() {
    }
}
