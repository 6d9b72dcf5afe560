/*
 * Reads the step sources from the steps database, starts the collecting service for each one, and
 * on API 26 and up schedules the same broadcast again. This makes the receiver drive a repeating
 * chain of alarms.
 */
package com.ixtevo.android.receivers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.dal.DBHelperSteps;
import com.ixtevo.android.models.dalranex.StepDataSource;
import com.ixtevo.android.services.FitBitService;
import com.ixtevo.android.services.GarminIntentService;
import com.ixtevo.android.services.GoogleFitStepService;
import com.ixtevo.android.services.JawboneService;

import java.util.Calendar;
import java.util.List;

/**
 * Fired by the step alarm ("collect step data alarm action"): starts the collecting service of
 * every step source some profile is connected to. From O on the alarm fires once, so it is set
 * again for 20 minutes later.
 */
public class StepsAlarmReceiver extends BroadcastReceiver {

    public static final String TAG = StepsAlarmReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        // The rescheduled intent below uses this same action string. If the two differ, the next
        // alarm is ignored and the chain ends.
        if (!"collect step data alarm action".equals(intent.getAction())) return;
        List<Integer> dataSources = new DBHelperSteps(context).getStepDataSources();
        // A null list returns here, before the reschedule, so on O and up no next alarm is set.
        if (dataSources == null) return;
        for (int source : dataSources) {
            // Each start has its own try block, so if one source fails (for example, startService
            // refuses a background start), the error is logged and the other sources still start.
            try {
                // Source values that match none of the four constants start no service.
                if (source == StepDataSource.GOOGLE_FIT) {
                    context.startService(new Intent(context, GoogleFitStepService.class));
                } else if (source == StepDataSource.FIT_BIT) {
                    context.startService(new Intent(context, FitBitService.class));
                } else if (source == StepDataSource.GARMIN) {
                    context.startService(new Intent(context, GarminIntentService.class).setAction("action.RETRIEVE_STEP_DATA_ALL_PROFILE"));
                } else if (source == StepDataSource.JAWBONE) {
                    context.startService(new Intent(context, JawboneService.class));
                }
            } catch (Exception e) {
                BaseFragmentDagger_MembersInjector.logWarnException(TAG, e);
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                Intent alarmIntent = new Intent(context, StepsAlarmReceiver.class);
                alarmIntent.setAction("collect step data alarm action");
                // Request code 0 with an intent equal to the alarm's gives back the same
                // PendingIntent, so a new schedule replaces the pending one instead of adding
                // another.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, alarmIntent, 0);
                Calendar calendar = Calendar.getInstance();
                // For example, if the alarm fires at 10:05 wall-clock time, the next one is due at
                // 10:25.
                calendar.add(Calendar.MINUTE, 20);
                AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                // RTC_WAKEUP wakes the device. setAndAllowWhileIdle lets the alarm fire during
                // Doze, though the system may delay it.
                alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
            } catch (Exception e) {
                BaseFragmentDagger_MembersInjector.logErrorException("AppAlarmManager", e);
            }
        }
    }
}
