/*
 * Handles queued medication-alarm work delivered as intents, where the intent action is either a
 * close command or the schedule time that fired. A close command cancels a notification, drops its
 * id from the stored BarNotificationIDs list and broadcasts a close to the alarm screen named in
 * the extras. A schedule time is matched against the alerting medications for the day. Doses are
 * kept when the owner profile exists, the med box setting is on and the dose is not yet taken, and
 * the kept doses go to MedicationAlarmActivity in one launch. A regular alarm then re-arms the
 * daily alarm through MedAlarmManager, while a snooze narrows related medications to one dose
 * instead.
 */
package com.ixtevo.android.services;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Keeps the two database helpers on the instance so onCreate, onHandleWork and isUserValid share
 * them; both are public fields, and onHandleWork builds a helper only when its field is null.
 */
public class MedAlarmIntentService extends JobIntentService {

    public static final String TAG = MedAlarmIntentService.class.getSimpleName();

    /**
     * Used only by isUserValid to look up the profile that owns a medication.
     */
    public DBHelperLogin loginDbHelper;
    /**
     * Source of medications, taken status and referenced medications for both alarm branches.
     */
    public DBHelperTallaVo tallaVoDbHelper;

    /**
     * Runs on the JobIntentService background thread and returns without doing anything when the
     * action is blank, when the application reports itself initialized, or when the extras are
     * missing.
     */
    @Override
    public void onHandleWork(@NonNull Intent intent) {
        // onCreate already builds both helpers, so these checks only act if a field was cleared
        // after creation.
        if (loginDbHelper == null) {
            loginDbHelper = new DBHelperLogin(this);
        }
        if (tallaVoDbHelper == null) {
            tallaVoDbHelper = new DBHelperTallaVo(this);
        }

        // The action doubles as the schedule time string for alarm intents, so it is checked here
        // before the close command is tested.
        String scheduleTimes = intent.getAction();
        if (UtilCommon.isNullOrBlank(scheduleTimes)) {
            return;
        }
        // Work is skipped while this flag is true, so neither close handling nor alarm launching
        // happens in that state.
        if (IxteVoApplication.Companion.getInitialized()) {
            return;
        }
        String requiredAction = intent.getAction();
        // Closing an alarm cancels its notification first when asked, then tells the open alarm
        // screen to close.
        if (requiredAction.equals("FLAG_ACTIVITY_CLOSE_ALARM")) {
            Bundle bundle = intent.getExtras();
            if (bundle == null) {
                return;
            }
            // Notification work happens only when the sender set this flag; the close broadcast
            // below is sent either way.
            boolean isNotiClosed = bundle.getBoolean("ALARM_NOTI_CLOSE");
            if (isNotiClosed) {
                // Bundle.getInt yields 0 when the extra is absent, so a missing id cancels
                // notification 0.
                int notiId = bundle.getInt("ALARM_NOTI_ID");
                NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                if (manager != null) {
                    manager.cancel(notiId);
                }
                // Stored ids are compared as decimal text, e.g. notiId 42 matches the list entry
                // "42".
                ArrayList<String> listIDs = UtilCommon.splitCsvToList(AppSettingDefaultValue.LanguageValueEnum.getDefaultString(MedAlarmIntentService.this,
                        "BarNotificationIDs", null));
                if (!listIDs.isEmpty()) {
                    // Only the first matching entry is removed, and the break right after remove
                    // stops the for-each loop before its iterator sees the changed list, which
                    // would throw ConcurrentModificationException.
                    for (String idStr : listIDs) {
                        if (idStr.equals("" + notiId)) {
                            listIDs.remove(idStr);
                            break;
                        }
                    }
                }
                // The rejoined list is written back even when no entry matched.
                AppSettingDefaultValue.LanguageValueEnum.putDefaultString(MedAlarmIntentService.this, "BarNotificationIDs",
                        UtilCommon.joinStrings(listIDs, false));
            }
            // The reference selects which alarm screen receives the close broadcast; it is null if
            // the extra was not set.
            String alarmActivityRef = bundle.getString("ALARM_ACTIVITY_REF");
            MedicationAlarmActivity.sendAlarmCloseBroadcast(MedAlarmIntentService.this, alarmActivityRef);
            BaseFragmentDagger_MembersInjector.logDebug(TAG, "FLAG_ACTIVITY_CLOSE_ALARM - " + isNotiClosed + ", " + alarmActivityRef);

        } else {
            scheduleTimes = intent.getAction();
            Bundle b = intent.getExtras();
            if (b == null) {
                return;
            }
            boolean isSnooze = b.getBoolean("ALARM_MED_IS_SNOOZE");
            // Bundle.getInt yields 0 when this extra is absent, and since 0 is not -99 such an
            // intent is handled as a snooze.
            int snooze_id = b.getInt("ALARM_MED_SNOOZE_ID");

            // The intent's type is only logged here.
            final String alarmType = intent.getType();
            // any snooze id other than -99 marks the alarm as a snooze
            if (!isSnooze && snooze_id != -99) {
                isSnooze = true;
            }
            BaseFragmentDagger_MembersInjector.logDebug(TAG, "scheduleTimes = " + scheduleTimes + " Snooze = " + isSnooze +
                    ", id = " + snooze_id + ", Alarm type = " + alarmType);

            // Regular alarm: the day filter uses today, while selectedDate is used for the
            // taken-status lookup and the reschedule call.
            if (!isSnooze) {
                String selectedDate = b.getString("ALARM_MED_SELECTED_DATE");
                if (UtilCommon.isNullOrBlank(selectedDate)) {
                    // With no date supplied, today's date in the same format stands in for the
                    // taken-status lookup and rescheduling.
                    selectedDate = DateUtils.formatLocalized(new Date(), "Default_yyyy-MM-dd");
                }
                BaseFragmentDagger_MembersInjector.logDebug(TAG, "selected Date - " + selectedDate);

                // Midnight of the current day is the date given to the day filter; it ignores
                // selectedDate even when one was supplied.
                Calendar currentCalendar = Calendar.getInstance();
                currentCalendar.set(Calendar.HOUR_OF_DAY, 0);
                currentCalendar.set(Calendar.MINUTE, 0);
                currentCalendar.set(Calendar.SECOND, 0);
                currentCalendar.set(Calendar.MILLISECOND, 0);

                // Midnight tomorrow, e.g. a run at 21:30 on the 10th gives the 11th at 00:00,
                // whose formatted date selects the medications fetched below.
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                calendar.add(Calendar.DAY_OF_YEAR, 1);

                String nextSelectedDate = DateUtils.formatLocalized(calendar.getTime(), "Default_yyyy-MM-dd");
                ArrayList<Medication> medications = tallaVoDbHelper.getModifiedMedications(nextSelectedDate);
                // MedUtils narrows the next-day medications to those that apply on the current
                // day.
                ArrayList<Medication> filteredMedications = MedUtils.getMedicationsForDateFromDb(currentCalendar.getTime(), medications, tallaVoDbHelper);
                ArrayList<MedicationDataModel> dataModels = new ArrayList<>();
                // A medication adds one model per schedule detail at this time, so two details
                // with the same time produce two doses.
                for (Medication medication : filteredMedications) {
                    if (medication == null ||
                            !medication.isAlertOn) {
                        continue;
                    }
                    for (int i = 0; i < medication.medicationSchedule.scheduleDetailses.size(); i++) {
                        // Schedule times are compared as exact strings against the action, so both
                        // must be written in the same form.
                        if (medication.medicationSchedule.scheduleDetailses.get(i).scheduledTimes.equals(scheduleTimes)) {
                            MedicationDataModel dataModel = new MedicationDataModel();
                            dataModel.medication = medication;
                            dataModel.selectedDetail = medication.medicationSchedule.scheduleDetailses.get(i);
                            // A dose is kept only if its owner profile is found, the med box
                            // setting is enabled for that user, and its taken status for
                            // selectedDate is 0.
                            if (isUserValid(medication)) {
                                if (BaseFragmentDagger_MembersInjector.isSettingEnabled(this, medication.userID, "SETTINGS_KEY_HEALTH_MODULE_MED_BOX_ENABLED")) {
                                    // Any takenStatus other than 0 counts as taken, and taken
                                    // doses raise no alarm.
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
                // All collected doses share one alarm screen; isLatest is false for a regular
                // alarm.
                if (!dataModels.isEmpty()) {
                    launchAlarmActivity(this, dataModels, scheduleTimes, selectedDate, false, snooze_id);
                }
                // reschedule the daily alarm if an active medication still uses this time
                Calendar cal = Calendar.getInstance();
                // A date 100 years from now is passed so the query reaches far past today; among
                // the results only currently active medications with schedule details are checked.
                cal.add(Calendar.YEAR, 100);
                String query_date = DateUtils.formatLocalized(cal.getTime(), "Default_yyyy-MM-dd");
                ArrayList<Medication> medicationArrayList = tallaVoDbHelper.getModifiedMedications(query_date);
                boolean isValidMed = false;
                // The labelled break leaves both loops at the first active medication that still
                // has this time, since only its existence matters.
                medLoop:
                for (Medication medication : medicationArrayList) {
                    if (!MedUtils.isCurrentlyActive(medication) || medication.medicationSchedule.scheduleDetailses == null) {
                        continue;
                    }
                    for (int i = 0; i < medication.medicationSchedule.scheduleDetailses.size(); i++) {
                        if (medication.medicationSchedule.scheduleDetailses.get(i).scheduledTimes.equals(scheduleTimes)) {
                            isValidMed = true;
                            break medLoop;
                        }
                    }
                }
                // Rescheduling depends only on this check, not on whether an alarm was launched
                // above; with no active medication at this time the daily alarm is not renewed.
                if (isValidMed) {
                    MedAlarmManager manager = new MedAlarmManager();
                    manager.rescheduleDailyAlarm(this, selectedDate, scheduleTimes);
                }

            } else {
                // Snooze: the date comes only from the extras and is parsed with no blank
                // fallback, so the day window follows the original alarm date, not today.
                String selectedDate = b.getString("ALARM_MED_SELECTED_DATE");
                BaseFragmentDagger_MembersInjector.logDebug(TAG, "selected Date - " + selectedDate);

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

                // For a selectedDate on the 10th, medications are fetched for the 11th and then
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
                        if (medication.medicationSchedule.scheduleDetailses.get(i).scheduledTimes.equals(scheduleTimes)) {
                            MedicationDataModel dataModel = new MedicationDataModel();
                            dataModel.medication = medication;
                            dataModel.selectedDetail = medication.medicationSchedule.scheduleDetailses.get(i);
                            if (isUserValid(medication)) {
                                if (BaseFragmentDagger_MembersInjector.isSettingEnabled(this, medication.userID, "SETTINGS_KEY_HEALTH_MODULE_MED_BOX_ENABLED")) {
                                    boolean isTaken = tallaVoDbHelper.getTakenStatus(selectedDate, medication.medicationID,
                                            dataModel.selectedDetail.detailID).takenStatus != 0;
                                    if (!isTaken) {
                                        // A medication with no references keeps hasMatch true and
                                        // is alarmed as found.
                                        boolean hasMatch = true;
                                        ArrayList<Medication> meds = new ArrayList<>();
                                        ArrayList<Medication> referencedMedications = tallaVoDbHelper.getMedicationsByReference(dataModel.medication);
                                        // with related medications, only alarm for the first one scheduled at this time
                                        if (!referencedMedications.isEmpty()) {
                                            hasMatch = false;
                                            // Candidates are the referenced medications whose id
                                            // also appears in the next-day list, kept in reference
                                            // order; an id present twice there is added twice.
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
                                                        if (scheduleDetails.scheduledTimes.equals(scheduleTimes)) {
                                                            // The model switches to the related medication and
                                                            // its own detail, so the alarm shows that medication
                                                            // rather than the one found by the outer loop.
                                                            dataModel.medication = med;
                                                            dataModel.selectedDetail = scheduleDetails;
                                                            hasMatch = true;
                                                            break medsLoop;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        // When references exist but no candidate has a detail at
                                        // this time, hasMatch stays false and the dose is dropped.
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
                    launchAlarmActivity(this, dataModels, scheduleTimes, selectedDate, true, snooze_id);
                }
            }
        }
    }

    /**
     * Returns false only when findProfile returns null; if the lookup throws, the error is printed
     * and the medication still counts as valid.
     */
    public final boolean isUserValid(Medication medication) {
        try {
            if (loginDbHelper.findProfile(medication.userID) == null) {
                return false;
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return true;
    }

    /**
     * Builds the alarm screen intent through createSnoozeIntent for both regular and snooze
     * alarms. FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a service context, and
     * MULTIPLE_TASK is added alongside it.
     */
    public final void launchAlarmActivity(Context context, ArrayList<MedicationDataModel> dataModels, String scheduleTime,
                                          String selectedDate, boolean isLatest, int snoozeAlarmID) {
        Intent calling = MedicationAlarmActivity.createSnoozeIntent(context, dataModels, scheduleTime, selectedDate, isLatest, snoozeAlarmID);
        calling.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        // A failed start is logged as a warning and swallowed, so a regular alarm still goes on to
        // rescheduling.
        try {
            context.startActivity(calling);
        } catch (Exception e) {
            BaseFragmentDagger_MembersInjector.logWarn(TAG, e.getMessage());
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return super.onBind(intent);
    }

    @Override
    public void onCreate() {
        // Both helpers are created when the service is created, before the base class setup, so
        // onHandleWork normally finds them set.
        loginDbHelper = new DBHelperLogin(this);
        tallaVoDbHelper = new DBHelperTallaVo(this);
        super.onCreate();
    }
}
