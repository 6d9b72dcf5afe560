/*
 * Schedules and cancels medication reminder broadcasts to MedicationAlarmReceiver through
 * AlarmManager. Each alarm is a PendingIntent keyed by its schedule time: the time string is the
 * intent action and, parsed by MedUtils.parseTimeOfDay, the request code. The data and type mark
 * the alarm as a default daily one or a snooze. The cancel methods rebuild that key to find an
 * alarm, and the set methods reuse it, so a new alarm of the same time and kind replaces the old
 * one. Each daily alarm fires once; rescheduleDailyAlarm sets the next day's.
 */
package com.ixtevo.android.utilities.managers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.models.medicine.Medication;
import com.ixtevo.android.models.medicine.MedicationSchedule;
import com.ixtevo.android.receivers.MedicationAlarmReceiver;
import com.ixtevo.android.utilities.DateUtils;
import com.ixtevo.android.utilities.MedUtils;

import app.util.CommonHelper;

import java.util.Calendar;
import java.util.Date;

public class MedAlarmManager {
    private static final String TAG = "MedAlarmManager";


    /**
     * Finds the default alarm for scheduleTime by rebuilding the same action, data, type, target
     * class and request code used when it was set. Extras are left out because PendingIntent
     * matching ignores them.
     */
    public void cancelDailyAlarm(Context context, String scheduleTime) {
        // get the instance of the Alarm Manager
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // intent with the broadcast receiver to be notify
        Intent intent = new Intent(context, MedicationAlarmReceiver.class);
        intent.setAction(scheduleTime);
        // This data and type differ from the snooze alarm's, so cancelling the daily alarm leaves
        // a snooze for the same time in place.
        intent.setDataAndType(Uri.parse("FLAG_DEFAULT_ALARM"), "FLAG_DEFAULT_ALARM");
        int reqCode = MedUtils.parseTimeOfDay(scheduleTime);
        PendingIntent pi = PendingIntent.getBroadcast(context, reqCode, intent,
                PendingIntent.FLAG_ONE_SHOT);
        // AlarmManager.cancel removes the pending trigger, and pi.cancel() then drops the
        // PendingIntent itself, so a later getBroadcast creates a fresh one.
        if (alarmManager != null) {
            alarmManager.cancel(pi);
        }
        if (pi != null) pi.cancel();
        BaseFragmentDagger_MembersInjector.logDebug(TAG, "alarm cancel daily alarm. time - " + scheduleTime + ", req code - " + reqCode);
    }

    /**
     * Matches the snooze alarm's data and type, so a daily alarm set for the same time is left
     * alone.
     */
    public void cancelSnoozeAlarm(Context context, String scheduleTime) {
        // get the instance of the Alarm Manager
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // intent with the broadcast receiver to be notify
        Intent intent = new Intent(context, MedicationAlarmReceiver.class);
        intent.setAction(scheduleTime);
        intent.setDataAndType(Uri.parse("FLAG_SNOOZE_ALARM"), "FLAG_SNOOZE_ALARM");
        int reqCode = MedUtils.parseTimeOfDay(scheduleTime);
        PendingIntent pi = PendingIntent.getBroadcast(context, reqCode, intent,
                PendingIntent.FLAG_ONE_SHOT);
        if (alarmManager != null) {
            alarmManager.cancel(pi);
        }
        if (pi != null) pi.cancel();
        BaseFragmentDagger_MembersInjector.logDebug(TAG, "alarm cancel snooze alarm. time - " + scheduleTime + ", req code - " + reqCode);
    }

    /**
     * Sets a one-time snooze at triggerAt, in epoch milliseconds of wall-clock time. The snooze id
     * and the date it belongs to travel in extras for the receiver.
     */
    public void setSnoozeAlarm(Context context, long triggerAt, int snoozeId,
                               String scheduleTime, String selectedDate) {

        // get the instance of the Alarm Manager
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null)
            return;

        // intent with the broadcast receiver to be notify
        Intent intent = new Intent(context, MedicationAlarmReceiver.class);
        intent.setAction(scheduleTime);
        intent.setDataAndType(Uri.parse("FLAG_SNOOZE_ALARM"), "FLAG_SNOOZE_ALARM");
        intent.putExtra("ALARM_MED_IS_SNOOZE", true);
        intent.putExtra("ALARM_MED_SNOOZE_ID", snoozeId);
        intent.putExtra("ALARM_MED_SELECTED_DATE", selectedDate);
        int reqCode = MedUtils.parseTimeOfDay(scheduleTime);
        // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent, so a
        // second snooze for the same time carries the newest id and date.
        PendingIntent pi = PendingIntent.getBroadcast(context, reqCode, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
        // Below Android M setExact is used; from M on it is setAlarmClock, whose alarms Doze does
        // not defer. The same PendingIntent also serves as the alarm's show intent.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerAt, pi);
        } else {
            AlarmManager.AlarmClockInfo c = new AlarmManager.AlarmClockInfo(triggerAt, pi);
            alarmManager.setAlarmClock(c, pi);
        }
        BaseFragmentDagger_MembersInjector.logDebug(TAG, CommonHelper.buildFiveStrings("setting alarm snooze SelectedDate - ", selectedDate,
                ". scheduleTime - ", scheduleTime, ". snooze id - ").append(snoozeId).append(". req code = ").append(reqCode).toString());
    }

    /**
     * Computes the next trigger from selectedDate, not from now: that date at scheduleTime with
     * seconds and milliseconds zeroed, plus one day. So a date D at a given time yields D+1 at
     * that time.
     */
    public void rescheduleDailyAlarm(Context context, String selectedDate, String scheduleTime) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(DateUtils.parseLocalized(selectedDate, "Default_yyyy-MM-dd"));
        DateUtils.setTimeOfDay(calendar, scheduleTime);
        // Zeroing seconds and milliseconds makes the trigger land exactly on the minute.
        calendar.set(Calendar.SECOND, 00);
        calendar.set(Calendar.MILLISECOND, 000);
        calendar.add(Calendar.DATE, 1); // reschedule 1 day later
        // The shifted date is written back into selectedDate, so the extra sent with the alarm
        // names the day it fires on.
        selectedDate = DateUtils.formatLocalized(calendar.getTime(), "Default_yyyy-MM-dd");
        BaseFragmentDagger_MembersInjector.logDebug(TAG,"rescheduled date " + selectedDate);

        // get the instance of the Alarm Manager
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null)
            return;

        // intent with the broadcast receiver to be notify
        Intent intent = new Intent(context, MedicationAlarmReceiver.class);
        intent.setAction(scheduleTime);
        intent.setDataAndType(Uri.parse("FLAG_DEFAULT_ALARM"), "FLAG_DEFAULT_ALARM");
        intent.putExtra("ALARM_MED_IS_SNOOZE", false);
        // -99 together with ALARM_MED_IS_SNOOZE false is what a daily alarm carries in place of a
        // snooze id.
        intent.putExtra("ALARM_MED_SNOOZE_ID", -99);
        intent.putExtra("ALARM_MED_SELECTED_DATE", selectedDate);
        int reqCode = MedUtils.parseTimeOfDay(scheduleTime);
        PendingIntent pi = PendingIntent.getBroadcast(context, reqCode, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pi);
        } else {
            AlarmManager.AlarmClockInfo c = new AlarmManager.AlarmClockInfo(calendar.getTimeInMillis(), pi);
            alarmManager.setAlarmClock(c, pi);
        }
        CommonHelper.logConcatTwoStrings("alarm re setting daily alarm on -- ", selectedDate, TAG);
    }

    /**
     * Sets the first daily alarm for each schedule entry of an active medication; nothing is set
     * for a null or inactive medication.
     */
    public void scheduleDailyAlarms(Context context, Medication medication) {
        if (medication == null)
            return;

        if (!MedUtils.isCurrentlyActive(medication))
            return;

        Calendar selectedCalendar = Calendar.getInstance();
        Date startDate = medication.medicationSchedule.startDateTime;
        if (startDate != null) {
            selectedCalendar.setTime(startDate);
        }
        // A start date at or before now is replaced by the current moment, so alarms begin from
        // today rather than from a past day.
        if (selectedCalendar.getTimeInMillis() <= Calendar.getInstance().getTimeInMillis()) {
            selectedCalendar = Calendar.getInstance();
        }

        // For each scheduled time, set a daily alarm
        for (int i = 0; i < medication.medicationSchedule.scheduleDetailses.size(); i++) {
            MedicationSchedule.ScheduleDetails scheduleDetails = medication.medicationSchedule.scheduleDetailses.get(i);

            // Each entry clones the same base calendar, so setting one entry's time does not shift
            // the next.
            Calendar alarmCalendar = (Calendar) selectedCalendar.clone();
            DateUtils.setTimeOfDay(alarmCalendar, scheduleDetails.scheduledTimes);
            final String scheduleTime = scheduleDetails.scheduledTimes;

            // A time already past moves one day ahead. At two in the afternoon, an entry for eight
            // in the morning fires tomorrow at eight, and one for eight in the evening fires
            // today.
            if (alarmCalendar.before(Calendar.getInstance()))
                alarmCalendar.add(Calendar.DATE, 1);
            String selectedDate = DateUtils.formatLocalized(alarmCalendar.getTime(), "Default_yyyy-MM-dd");
            BaseFragmentDagger_MembersInjector.logDebug(TAG,"scheduled date " + selectedDate);

            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            if (alarmManager == null) {
                continue;
            }
            Intent intent = new Intent(context, MedicationAlarmReceiver.class);
            intent.setAction(scheduleTime);
            intent.setDataAndType(Uri.parse("FLAG_DEFAULT_ALARM"), "FLAG_DEFAULT_ALARM");
            intent.putExtra("ALARM_MED_IS_SNOOZE", false);
            intent.putExtra("ALARM_MED_SNOOZE_ID", -99);
            intent.putExtra("ALARM_MED_SELECTED_DATE", selectedDate);
            // Entries with the same time share action and request code, so with
            // FLAG_UPDATE_CURRENT they end up as a single alarm.
            int reqCode = MedUtils.parseTimeOfDay(scheduleTime);
            PendingIntent pi = PendingIntent.getBroadcast(context, reqCode, intent,
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, alarmCalendar.getTimeInMillis(), pi);
            } else {
                AlarmManager.AlarmClockInfo c = new AlarmManager.AlarmClockInfo(alarmCalendar.getTimeInMillis(), pi);
                alarmManager.setAlarmClock(c, pi);
            }
            CommonHelper.logConcatTwoStrings("alarm setting daily alarm on -- ", selectedDate, TAG);
        }
    }
}
