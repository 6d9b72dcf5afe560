/*
 * Performs the same medication-alarm handling as MedAlarmIntentService, but as a WorkManager
 * worker that reads its input from Data under string keys. FLAG_ACTION holds either the close
 * command or the schedule time. A close cancels a notification, prunes the stored
 * BarNotificationIDs list and broadcasts to the alarm screen. A schedule time collects untaken,
 * alerting doses and launches MedicationAlarmActivity, after which regular alarms re-arm the daily
 * alarm when an active medication still uses that time, and snoozes narrow related medications to
 * one dose. doWork returns success on every path, including the early exits.
 */
package com.ixtevo.android.services;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.ixtevo.android.IxteVoApplication;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.medicine.MedicationAlarmActivity;
import com.ixtevo.android.dal.DBHelperLogin;
import com.ixtevo.android.dal.DBHelperTallaVo;
import com.ixtevo.android.models.medicine.Medication;
import com.ixtevo.android.models.medicine.MedicationDataModel;
import com.ixtevo.android.models.medicine.MedicationSchedule;
import com.ixtevo.android.settingsutility.AppSettingDefaultValue;
import com.ixtevo.android.utilities.DateUtils;
import com.ixtevo.android.utilities.MedUtils;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.utilities.managers.MedAlarmManager;

import app.util.CommonHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * The database helpers are created in the constructor and shared by doWork and isUserValid; being
 * public, they are recreated in doWork only if found null.
 */
public class MedAlarmWorker  extends Worker {

    private static final String TAG = "MedAlarmWorker";
    /**
     * Consulted only by isUserValid to confirm that the medication owner's profile exists.
     */
    public DBHelperLogin loginDbHelper;
    /**
     * Supplies medications, taken status and referenced medications for both alarm branches.
     */
    public DBHelperTallaVo tallaVoDbHelper;

    /**
     * Helpers are built from the context WorkManager passes in, so doWork normally finds them set.
     */
    public MedAlarmWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        loginDbHelper = new DBHelperLogin(context);
        tallaVoDbHelper = new DBHelperTallaVo(context);
    }

    /**
     * Runs synchronously on WorkManager's background executor. Every outcome, including a blank
     * action, the initialized flag and a launched alarm, reports Result.success, so WorkManager
     * does not retry the work.
     */
    @NonNull
    @Override
    public Result doWork() {
        // The application context serves for system services, stored settings, the close broadcast
        // and launching the activity.
        final Context appContext = getApplicationContext();

        if (loginDbHelper == null) {
            loginDbHelper = new DBHelperLogin(appContext);
        }
        if (tallaVoDbHelper == null) {
            tallaVoDbHelper = new DBHelperTallaVo(appContext);
        }

        Data intent = getInputData();
        // The action travels as a Data string under FLAG_ACTION and doubles as the schedule time
        // for alarm work.
        String action = intent.getString("FLAG_ACTION");
        if (UtilCommon.isNullOrBlank(action)) {
            return Result.success();
        }
        // A true initialized flag ends the work before anything is handled, still reporting
        // success.
        if (IxteVoApplication.Companion.getInitialized()) {
            return Result.success();
        }

        if (action.equals("FLAG_ACTIVITY_CLOSE_ALARM")) {
            // Values are read from the raw key-value map and type-checked, so a missing or
            // differently typed entry falls back to false.
            Object notiClosedObj = intent.getKeyValueMap().get("ALARM_NOTI_CLOSE");
            boolean isNotiClosed = false;
            if (notiClosedObj instanceof Boolean) {
                isNotiClosed = (boolean) notiClosedObj;
            }
            if (isNotiClosed) {
                Object notiIdObj = intent.getKeyValueMap().get("ALARM_NOTI_ID");
                // A missing or non-Integer id leaves notiId at 0, so notification 0 is cancelled.
                int notiId = 0;
                if (notiIdObj instanceof Integer) {
                    notiId = (int) notiIdObj;
                }

                NotificationManager manager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
                if (manager != null) {
                    manager.cancel(notiId);
                }
                // Stored ids are compared as decimal text, e.g. notiId 7 removes the entry "7".
                ArrayList<String> listIDs = UtilCommon.splitCsvToList(AppSettingDefaultValue.LanguageValueEnum.getDefaultString(appContext,
                        "BarNotificationIDs", null));
                if (!listIDs.isEmpty()) {
                    // The break right after remove ends iteration before the for-each iterator
                    // sees the changed list, which would otherwise throw
                    // ConcurrentModificationException.
                    for (String idStr : listIDs) {
                        if (idStr.equals("" + notiId)) {
                            listIDs.remove(idStr);
                            break;
                        }
                    }
                }
                // The rejoined list is stored even when no entry matched.
                AppSettingDefaultValue.LanguageValueEnum.putDefaultString(appContext, "BarNotificationIDs",
                        UtilCommon.joinStrings(listIDs, false));
            }
            // Sent whether or not a notification was closed; the reference picks the alarm screen
            // to close and is null if absent.
            String alarmActivityRef = intent.getString("ALARM_ACTIVITY_REF");
            MedicationAlarmActivity.sendAlarmCloseBroadcast(appContext, alarmActivityRef);
            BaseFragmentDagger_MembersInjector.logDebug(TAG, "FLAG_ACTIVITY_CLOSE_ALARM - " + isNotiClosed + ", " + alarmActivityRef);

        } else {
            Object isSnoozeObj = intent.getKeyValueMap().get("ALARM_MED_IS_SNOOZE");
            boolean isSnooze = false;
            if (isSnoozeObj instanceof Boolean) {
                isSnooze = (boolean) isSnoozeObj;
            }
            Object snoozeIdObj = intent.getKeyValueMap().get("ALARM_MED_SNOOZE_ID");
            // Defaulting to -99 means a missing or non-Integer snooze id does not turn a regular
            // alarm into a snooze.
            int snooze_id = -99;
            if (snoozeIdObj instanceof Integer) {
                snooze_id = (int) snoozeIdObj;
            }
            // The type is only logged.
            String alarmType = intent.getString("FLAG_TYPE");
            // any snooze id other than -99 marks the alarm as a snooze
            if (!isSnooze && snooze_id != -99) {
                isSnooze = true;
            }
            BaseFragmentDagger_MembersInjector.logDebug(TAG, "scheduleTimes = " + action + " Snooze = " + isSnooze +
                    ", id = " + snooze_id + ", Alarm type = " + alarmType);

            // Read once for both branches; only the regular branch substitutes today when it is
            // blank.
            String selectedDate = intent.getString("ALARM_MED_SELECTED_DATE");
            CommonHelper.logConcatTwoStrings("selected Date - ", selectedDate, TAG);

            // Regular alarm: the day filter uses today, while selectedDate is used for taken
            // status and rescheduling.
            if (!isSnooze) {
                if (UtilCommon.isNullOrBlank(selectedDate)) {
                    selectedDate = DateUtils.formatLocalized(new Date(), "Default_yyyy-MM-dd");
                }
                Calendar currentCalendar = Calendar.getInstance();
                currentCalendar.set(Calendar.HOUR_OF_DAY, 0);
                currentCalendar.set(Calendar.MINUTE, 0);
                currentCalendar.set(Calendar.SECOND, 0);
                currentCalendar.set(Calendar.MILLISECOND, 0);

                // Tomorrow at midnight; e.g. a run at 08:00 on the 3rd yields the 4th, whose
                // formatted date selects the medications to filter.
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                calendar.add(Calendar.DAY_OF_YEAR, 1);

                String nextSelectedDate = DateUtils.formatLocalized(calendar.getTime(), "Default_yyyy-MM-dd");
                ArrayList<Medication> medications = tallaVoDbHelper.getModifiedMedications(nextSelectedDate);
                // MedUtils narrows the next-day medications to those that apply on today's date.
                ArrayList<Medication> filteredMedications = MedUtils.getMedicationsForDateFromDb(currentCalendar.getTime(), medications, tallaVoDbHelper);
                ArrayList<MedicationDataModel> dataModels = new ArrayList<>();
                for (Medication medication : filteredMedications) {
                    if (medication == null ||
                            !medication.isAlertOn) {
                        continue;
                    }
                    // Each schedule detail whose time string equals action exactly adds its own
                    // model, so one medication can contribute more than one dose.
                    for (int i = 0; i < medication.medicationSchedule.scheduleDetailses.size(); i++) {
                        if (medication.medicationSchedule.scheduleDetailses.get(i).scheduledTimes.equals(action)) {
                            MedicationDataModel dataModel = new MedicationDataModel();
                            dataModel.medication = medication;
                            dataModel.selectedDetail = medication.medicationSchedule.scheduleDetailses.get(i);
                            // A dose needs an existing owner profile, the med box setting enabled
                            // for that user, and a zero taken status for selectedDate.
                            if (isUserValid(medication)) {
                                if (BaseFragmentDagger_MembersInjector.isSettingEnabled(appContext, medication.userID, "SETTINGS_KEY_HEALTH_MODULE_MED_BOX_ENABLED")) {
                                    boolean isTaken = tallaVoDbHelper.getTakenStatus(selectedDate, medication.medicationID,
                                            dataModel.selectedDetail.detailID).takenStatus != 0;
                                    if (!isTaken) {
                                        dataModels.add(dataModel);
                                    }
                                }
                            }
                        }
                    }
                }
                // All collected doses go to one alarm screen with isLatest false.
                if (!dataModels.isEmpty()) {
                    launchAlarmActivity(appContext, dataModels, action, selectedDate, false, snooze_id);
                }
                // reschedule the daily alarm if an active medication still uses this time
                Calendar cal = Calendar.getInstance();
                // The date 100 years ahead widens the query well past today; only currently active
                // medications with non-null schedule details are then checked for this time.
                cal.add(Calendar.YEAR, 100);
                String query_date = DateUtils.formatLocalized(cal.getTime(), "Default_yyyy-MM-dd");
                ArrayList<Medication> medicationArrayList = tallaVoDbHelper.getModifiedMedications(query_date);
                boolean isValidMed = false;
                // Breaking out of both loops at the first match is enough, since only the
                // existence of one such medication matters.
                medLoop:
                for (Medication medication : medicationArrayList) {
                    if (!MedUtils.isCurrentlyActive(medication) || medication.medicationSchedule.scheduleDetailses == null) {
                        continue;
                    }
                    for (int i = 0; i < medication.medicationSchedule.scheduleDetailses.size(); i++) {
                        if (medication.medicationSchedule.scheduleDetailses.get(i).scheduledTimes.equals(action)) {
                            isValidMed = true;
                            break medLoop;
                        }
                    }
                }
                // Rescheduling is independent of whether an alarm was launched; without a matching
                // active medication the daily alarm for this time is not renewed.
                if (isValidMed) {
                    MedAlarmManager manager = new MedAlarmManager();
                    manager.rescheduleDailyAlarm(appContext, selectedDate, action);
                }

            } else {
                // Snooze: the day comes from the parsed selectedDate with no blank fallback, so
                // the filter uses the original alarm's day rather than today.
                Calendar currentCalendar = Calendar.getInstance();
                currentCalendar.setTime(DateUtils.parseLocalized(selectedDate, "Default_yyyy-MM-dd"));
                currentCalendar.set(Calendar.HOUR_OF_DAY, 0);
                currentCalendar.set(Calendar.MINUTE, 0);
                currentCalendar.set(Calendar.SECOND, 0);
                currentCalendar.set(Calendar.MILLISECOND, 0);

                Calendar calendar = Calendar.getInstance();
                calendar.setTime(DateUtils.parseLocalized(selectedDate, "Default_yyyy-MM-dd"));
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                calendar.add(Calendar.DAY_OF_YEAR, 1);

                // For a selectedDate on the 10th, medications are fetched for the 11th and
                // filtered for the 10th.
                String nextSelectedDate = DateUtils.formatLocalized(calendar.getTime(), "Default_yyyy-MM-dd");
                ArrayList<Medication> medications = tallaVoDbHelper.getModifiedMedications(nextSelectedDate);
                ArrayList<Medication> filteredMedications = MedUtils.getMedicationsForDateFromDb(currentCalendar.getTime(), medications, tallaVoDbHelper);
                ArrayList<MedicationDataModel> dataModels = new ArrayList<>();
                for (Medication medication : filteredMedications) {
                    if (medication == null ||
                            !medication.isAlertOn) {
                        continue;
                    }
                    for (int i = 0; i < medication.medicationSchedule.scheduleDetailses.size(); i++) {
                        if (medication.medicationSchedule.scheduleDetailses.get(i).scheduledTimes.equals(action)) {
                            MedicationDataModel dataModel = new MedicationDataModel();
                            dataModel.medication = medication;
                            dataModel.selectedDetail = medication.medicationSchedule.scheduleDetailses.get(i);
                            if (isUserValid(medication)) {
                                if (BaseFragmentDagger_MembersInjector.isSettingEnabled(appContext, medication.userID, "SETTINGS_KEY_HEALTH_MODULE_MED_BOX_ENABLED")) {
                                    boolean isTaken = tallaVoDbHelper.getTakenStatus(selectedDate, medication.medicationID,
                                            dataModel.selectedDetail.detailID).takenStatus != 0;
                                    if (!isTaken) {
                                        // A medication without references keeps hasMatch true and
                                        // is alarmed as found.
                                        boolean hasMatch = true;
                                        ArrayList<Medication> meds = new ArrayList<>();
                                        ArrayList<Medication> referencedMedications = tallaVoDbHelper.getMedicationsByReference(dataModel.medication);
                                        // with related medications, only alarm for the first one scheduled at this time
                                        if (!referencedMedications.isEmpty()) {
                                            hasMatch = false;
                                            // Only referenced medications whose id is also in the
                                            // next-day list become candidates, kept in reference
                                            // order; one appearing twice there is added twice.
                                            for (Medication refMed : referencedMedications) {
                                                for (Medication med : medications) {
                                                    if (refMed.medicationID.equals(med.medicationID)) {
                                                        meds.add(refMed);
                                                    }
                                                }
                                            }
                                            if (!meds.isEmpty()) {
                                                medsLoop:
                                                for (Medication med : meds) {
                                                    for (MedicationSchedule.ScheduleDetails scheduleDetails : med.medicationSchedule.scheduleDetailses) {
                                                        if (scheduleDetails.scheduledTimes.equals(action)) {
                                                            // The first candidate with a detail at this time
                                                            // replaces both the medication and the detail in the
                                                            // model.
                                                            dataModel.medication = med;
                                                            dataModel.selectedDetail = scheduleDetails;
                                                            hasMatch = true;
                                                            break medsLoop;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        // When references exist but no candidate is scheduled at
                                        // this time, the dose is dropped.
                                        if (hasMatch) {
                                            dataModels.add(dataModel);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                if (!dataModels.isEmpty()) {
                    // isLatest is true for snoozes, and this branch never reschedules the daily
                    // alarm.
                    launchAlarmActivity(appContext, dataModels, action, selectedDate, true, snooze_id);
                }
            }
        }
        // Success is reported even when no alarm was shown or nothing matched.
        return Result.success();
    }

    /**
     * Returns false only when findProfile returns null; a thrown lookup error is printed and the
     * user is treated as valid.
     */
    public final boolean isUserValid(Medication medication) {
        boolean isValidUser = true;
        try {
            if (loginDbHelper.findProfile(medication.userID) == null) {
                isValidUser = false;
            }
        } catch (Exception e1) {
            e1.printStackTrace();
            isValidUser = true;
        }
        return isValidUser;
    }

    /**
     * The activity is started from the application context, which requires FLAG_ACTIVITY_NEW_TASK;
     * MULTIPLE_TASK is added alongside it. Start failures are logged as warnings and do not fail
     * the work.
     */
    public final void launchAlarmActivity(Context context, ArrayList<MedicationDataModel> dataModels, String scheduledTimes,
                                          String selectedDate, boolean isLatest, int snoozeAlarmID) {
        Intent calling = MedicationAlarmActivity.createSnoozeIntent(context, dataModels, scheduledTimes, selectedDate, isLatest, snoozeAlarmID);
        calling.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            context.startActivity(calling);
        } catch (Exception e) {
            BaseFragmentDagger_MembersInjector.logWarn(TAG, e.getMessage());
        }
    }
}
