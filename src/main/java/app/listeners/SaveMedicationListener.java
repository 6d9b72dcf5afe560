/*
 * Save-button handler for the medication edit screen. In add mode it validates the form's schedule
 * and checks it for a leap day; it then either defers the save to a confirmation dialog or inserts
 * the medication, schedules daily alarms, passes it to MedicineBoxAPIHelper and logs the event. In
 * edit mode it updates the stored medication directly when the schedule is unchanged; otherwise it
 * reports schedule errors and hands off to a leap-day dialog or to confirmScheduleChange. Only the
 * two direct save paths set close, which together with isValid finishes the screen. Every click
 * then reloads medications for the selected profile and refreshes the widgets.
 */
package app.listeners;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.common.dialog.CustomConfirmDialog;
import com.ixtevo.android.controlers.medicine.MedicationEditActivity;
import com.ixtevo.android.controlers.medicine.MedicationEditLeapDaySaveButtonListener;
import com.ixtevo.android.controlers.medicine.MedicationEditLeapDayScheduleButtonListener;
import com.ixtevo.android.dal.DBHelperTallaVo;
import com.ixtevo.android.logger.model.CircleLog;
import com.ixtevo.android.logger.services.LoggerService;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.models.medicine.Medication;
import com.ixtevo.android.models.medicine.MedicationSchedule;
import com.ixtevo.android.utilities.DateUtils;
import com.ixtevo.android.utilities.MedUtils;
import com.ixtevo.android.utilities.MedicineBoxAPIHelper;
import com.ixtevo.android.utilities.managers.MedAlarmManager;
import com.ixtevo.android.widgets.medicine.MedWidgetsConstants;
import com.google.android.material.snackbar.Snackbar;

import java.util.Calendar;

public final class SaveMedicationListener implements View.OnClickListener {
    /**
     * The screen whose form, schedule and medication state this listener reads and writes; every
     * step below goes through it.
     */
    public final MedicationEditActivity activity;

    public SaveMedicationListener(MedicationEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MedicationEditActivity f = activity;
        // close marks a completed direct save and isValid holds the last validation result; the
        // closing block needs both to be true.
        boolean close = false;
        boolean isValid = false;

        // editMode false means a new medication is being added.
        if (!f.editMode) {
            // When this returns false nothing is saved, and only the reload and the widget refresh
            // at the end run.
            isValid = f.validateMedication(f.schedule);
            if (isValid) {
                // Runs before the leap-day check, which reads f.medication.medicationSchedule
                // after this call.
                f.applyFormToMedication(false);
                boolean equalsFlag = false;
                // Schedule type 5 skips the leap day check
                if (f.medication.medicationSchedule.scheduleType != 5) {
                    // The bounds come from the medication's own schedule and are searched for a
                    // leap day in f.schedule; the last argument is false here, while the edit path
                    // passes true.
                    Calendar oldStart = MedUtils.getScheduleStartCalendar(f.medication.medicationSchedule, f.editMode, false);
                    Calendar oldEnd = MedUtils.getScheduleEndCalendar(f.medication.medicationSchedule);
                    equalsFlag = MedUtils.containsLeapDay(f.schedule, oldStart, oldEnd);
                }

                // If the range holds a leap day, the save is handed to MedicationEditLeapDaySaveButtonListener
                // behind a dialog that cannot be cancelled. close stays false, so this click
                // leaves the screen open.
                if (equalsFlag) {
                    MedicationEditActivity savedActivity = f;
                    CustomConfirmDialog dialog = new CustomConfirmDialog();
                    MedicationEditLeapDaySaveButtonListener listener = new MedicationEditLeapDaySaveButtonListener(savedActivity);
                    String title = savedActivity.getString(R.string.dialog_confirm);
                    String description = savedActivity.getString(R.string.leap_year_dialog);
                    String yesLabel = savedActivity.getString(R.string.save);
                    String noLabel = savedActivity.getString(R.string.str_cancel);

                    dialog.buttonListener = listener;
                    dialog.title = title;
                    dialog.description = description;
                    dialog.yesText = yesLabel;
                    dialog.noText = noLabel;
                    dialog.themeType = 2;
                    // The dialog cannot be cancelled, so it is left through its buttons, whose
                    // handling is in the listener set above.
                    dialog.setCancelable(false);
                    dialog.show(savedActivity.getSupportFragmentManager(), (String) null);
                } else {
                    // The medication is stored under the ID of the profile currently selected in
                    // GlobalCache.
                    f.tallaVoHelper.insertMedication(GlobalCache.getInstance(f).getSelectedProfile().getProfileID(), f.medication);
                    // Set right after the insert, so the screen closes whether or not the alarm
                    // step below applies.
                    close = true;
                    Medication med = f.medication;
                    // Alarms are scheduled only when alerts are on and the schedule type is not 5,
                    // the same type that skips the leap-day check.
                    if (med.isAlertOn && med.medicationSchedule.scheduleType != 5) {
                        new MedAlarmManager().scheduleDailyAlarms(f, med);
                    }
                    // false here, while the update path passes true; what the flag changes is
                    // handled inside MedicineBoxAPIHelper.
                    MedicineBoxAPIHelper.saveMedicationEntity(med.userID, med, false);
                    // Only additions are logged; the edit paths log no event.
                    LoggerService.enqueueLog(f, CircleLog.createEvent(f.medication.userID, "MEDICINE_ADDED"));
                }
            }
        } else {
            // In edit mode with an unchanged schedule, the medication is updated in place and the
            // screen closes.
            if (!f.scheduleChanged) {
                MedicationEditActivity savedActivity2 = f;
                // editedSchedule is used when present; otherwise the original schedule is
                // validated.
                MedicationSchedule selectedSchedule = savedActivity2.editedSchedule == null ? savedActivity2.schedule : savedActivity2.editedSchedule;
                isValid = savedActivity2.validateMedication(selectedSchedule);
                if (isValid) {
                    // The same choice is stored back into schedule before applyFormToMedication
                    // runs.
                    savedActivity2.schedule = savedActivity2.editedSchedule == null ? savedActivity2.schedule : savedActivity2.editedSchedule;
                    savedActivity2.applyFormToMedication(false);
                    // The modification time is stamped before the update, so the stored row
                    // carries the edit time.
                    savedActivity2.medication.modifiedDateTime = Calendar.getInstance().getTime();
                    savedActivity2.tallaVoHelper.updateMedication(GlobalCache.getInstance(savedActivity2).getSelectedProfile().getProfileID(), savedActivity2.medication);

                    DBHelperTallaVo dbHelperTallaVo = savedActivity2.tallaVoHelper;
                    String medId = savedActivity2.medication.medicationID;
                    // The column write happens only when openDatabase("Writable") returns true;
                    // otherwise it is skipped and the save goes on.
                    if (dbHelperTallaVo.openDatabase("Writable")) {
                        try {
                            ContentValues values = new ContentValues();
                            // MedRemovedDateTime is set to the string DateUtils.formatDate returns
                            // for a null date, and the same string is logged below.
                            values.put("MedRemovedDateTime", DateUtils.formatDate(null, "Default_yyyy-MM-dd HH:mm:ss:sss"));
                            // The row is matched on MedicationID through a bound argument, so
                            // medId is not spliced into the SQL text.
                            dbHelperTallaVo.database.update("Medication", values, "MedicationID=?", new String[]{medId});
                            BaseFragmentDagger_MembersInjector.logDebug("DBHelperMedBox", "med removed time added at @" + DateUtils.formatDate(null, "Default_yyyy-MM-dd HH:mm:ss:sss"));
                        } catch (Exception localException) {
                            // A failed update is only logged; alarms, the helper call and closing
                            // still follow.
                            BaseFragmentDagger_MembersInjector.logDebugException("DBHelperMedBox", localException);
                        }
                    }
                    Medication med2 = savedActivity2.medication;
                    if (med2.isAlertOn && med2.medicationSchedule.scheduleType != 5) {
                        new MedAlarmManager().scheduleDailyAlarms(savedActivity2, med2);
                    }

                    // true marks this as an update, against false on the insert path.
                    MedicineBoxAPIHelper.saveMedicationEntity(med2.userID, med2, true);
                    close = true;
                }
            } else {
                // The schedule changed in edit mode: the edited schedule is checked here, and
                // committing it is left to the dialog listener or confirmScheduleChange.
                MedicationEditActivity savedActivity2 = f;
                // The error text and the error position both come from the edited schedule; the
                // position becomes the target of the snackbar action.
                String errorMessage = savedActivity2.getScheduleErrorMessage(savedActivity2.editedSchedule);
                final int errPos = savedActivity2.getScheduleErrorCode(savedActivity2.editedSchedule);
                // The snackbar is shown before validation and does not stop the flow; its Set
                // action opens the schedule screen at errPos.
                if (errorMessage != null) {
                    Snackbar snack = Snackbar.make(savedActivity2.addScheduleLayout, errorMessage, Snackbar.LENGTH_LONG);
                    snack.setAction(savedActivity2.getString(R.string.set), new DoseUndoListener(savedActivity2, errPos));
                    snack.show();
                }

                isValid = savedActivity2.validateMedication(savedActivity2.editedSchedule);
                if (isValid) {
                    boolean equalsFlag = false;
                    Medication medication = savedActivity2.medication;

                    if (savedActivity2.editedSchedule.scheduleType != 5) {
                        // Here the range comes from editedSchedule itself with the last argument
                        // true, unlike the add path, which uses the medication's schedule and
                        // false.
                        Calendar oldStart = MedUtils.getScheduleStartCalendar(savedActivity2.editedSchedule,
                                savedActivity2.editMode, true);
                        Calendar oldEnd = MedUtils.getScheduleEndCalendar(savedActivity2.editedSchedule);
                        equalsFlag = MedUtils.containsLeapDay(savedActivity2.editedSchedule,
                                oldStart, oldEnd);
                    }

                    // close is never set in this branch, so the closing block below does not run
                    // here. The dialog path goes through MedicationEditLeapDayScheduleButtonListener, the other
                    // through confirmScheduleChange.
                    if (equalsFlag) {
                        MedicationEditActivity savedActivity4 = savedActivity2;
                        CustomConfirmDialog dialog = new CustomConfirmDialog();
                        MedicationEditLeapDayScheduleButtonListener listener =
                                new MedicationEditLeapDayScheduleButtonListener(savedActivity4);
                        String title = savedActivity4.getString(R.string.dialog_confirm);
                        String description = savedActivity4.getString(R.string.leap_year_dialog);
                        String yesLabel = savedActivity4.getString(R.string.save);
                        String noLabel = savedActivity4.getString(R.string.str_cancel);

                        dialog.buttonListener = listener;
                        dialog.title = title;
                        dialog.description = description;
                        dialog.yesText = yesLabel;
                        dialog.noText = noLabel;
                        dialog.themeType = 2;
                        dialog.setCancelable(false);
                        dialog.show(savedActivity4.getSupportFragmentManager(),
                                (String) null);
                    } else {
                        // The medication read before the check is passed on; applyFormToMedication
                        // is not called on this path.
                        MedAlarmManager alarmManager = new MedAlarmManager();
                        savedActivity2.confirmScheduleChange(medication,
                                savedActivity2.editedSchedule, alarmManager);
                    }
                }
            }
        }

        // Close the screen once the medication is saved
        if (close && isValid) {
            // Only receivers registered with LocalBroadcastManager in this process get the
            // MedListUpdateFlag action.
            LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("MedListUpdateFlag"));
            Toast.makeText(activity, activity.getString(R.string.str_medication_saved), Toast.LENGTH_SHORT).show();
            // RESULT_OK is set before finish so that the calling screen receives it.
            f.setResult(Activity.RESULT_OK);
            f.finish();
            // Called after finish to apply the left-in, right-out exit transition.
            f.overridePendingTransition(R.anim.left_in, R.anim.right_out);
        }

        // Runs on every click, saved or not; here GlobalCache is reached through the view's
        // context rather than the activity.
        DBHelperTallaVo dbHelperTallaVo = f.tallaVoHelper;
        GlobalCache cache = GlobalCache.getInstance(view.getContext());
        dbHelperTallaVo.loadMedicationsInMemory(cache.getSelectedProfile().getProfileID());

        // Refresh the medication widgets
        MedWidgetsConstants.updateWidgets(activity);
    }
}
