/*
 * Re-arms alarms after the device boots or the app is updated. On boot it reschedules medication
 * alarms through MedUtils. Then, only when the steps database lists at least one step data source,
 * it schedules a broadcast to StepsAlarmReceiver and keeps this receiver enabled. On a package
 * replace it reschedules only the medication alarms.
 */
package com.ixtevo.android.receivers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.dal.DBHelperSteps;
import com.ixtevo.android.utilities.MedUtils;

import java.util.Calendar;
import java.util.List;

public class AppBootReceiver extends BroadcastReceiver {

    public static final String TAG = AppBootReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any action other than the two checked here does nothing.
        if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
            BaseFragmentDagger_MembersInjector.logDebug(TAG, "app boot receiver");

            //Setting Alarm to check and trigger any MEDs;
            MedUtils.scheduleAlarms(context);

            //Setting Alarm to check and collect any new pedometer data;
            DBHelperSteps dbHelperSteps = new DBHelperSteps(context);
            List<Integer> dataSources = dbHelperSteps.getStepDataSources();
			// A null or empty source list means no pedometer source is recorded, so no step alarm
			// is set.
			if (dataSources != null && dataSources.size() > 0) {
                AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                try {
                    Intent alarmIntent = new Intent(context, StepsAlarmReceiver.class);
                    // The fixed action string and request code 0 identify the PendingIntent. A
                    // later call with the same intent and code yields the same pending intent, so
                    // setting an alarm with it replaces the earlier alarm instead of adding
                    // another.
                    alarmIntent.setAction("collect step data alarm action");

                    PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, alarmIntent, 0);

                    BaseFragmentDagger_MembersInjector.logDebug("AppAlarmManager", "setting alarm for step data");
                    // On API 26 and up, a single alarm fires about 20 minutes from now even in
                    // Doze; for example, a boot at 08:00 gives a wake-up near 08:20. Below API 26,
                    // an inexact repeating alarm on elapsed time starts once 15 minutes have
                    // passed since boot, repeats roughly every 15 minutes, and does not wake the
                    // device.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        Calendar calendar = Calendar.getInstance();
                        calendar.add(Calendar.MINUTE, 20);
                        alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
                    } else
                        alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME, AlarmManager.INTERVAL_FIFTEEN_MINUTES, AlarmManager.INTERVAL_FIFTEEN_MINUTES, pendingIntent);


                    // Enabling happens inside the try, so it is skipped when scheduling throws;
                    // DONT_KILL_APP keeps the running process alive during the change.
                    ComponentName receiver = new ComponentName(context, AppBootReceiver.class);
                    context.getPackageManager().setComponentEnabledSetting(receiver,
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP);
                } catch (Exception ex) {
                    // Errors are logged and swallowed, so the boot broadcast still finishes
                    // normally.
                    BaseFragmentDagger_MembersInjector.logErrorException("AppAlarmManager", ex);
                }
            }
        } else if (intent.getAction().equals(Intent.ACTION_MY_PACKAGE_REPLACED)) {
            BaseFragmentDagger_MembersInjector.logDebug(TAG, "app version updated");
            //Setting Alarm to check and trigger any MEDs;
            MedUtils.scheduleAlarms(context);
        }

    }
}
