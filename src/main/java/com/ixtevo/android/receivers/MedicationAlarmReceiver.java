/*
 * Turns a medication alarm broadcast into a one-time MedAlarmWorker job. It copies the intent's
 * action, type and alarm extras into the worker's input data, so the work runs outside the
 * receiver callback. It does nothing once the application is initialized or while resources are
 * not loaded.
 */
package com.ixtevo.android.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.ixtevo.android.IxteVoApplication;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.services.MedAlarmWorker;

import java.util.HashMap;

public class MedicationAlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        // Nothing to do here once the application has been initialized
        if(IxteVoApplication.Companion.getInitialized())
            return;

        // An alarm skipped here is dropped; this receiver does not reschedule it.
        if(!BaseFragmentDagger_MembersInjector.isResourcesLoaded(context))
            return;

        HashMap<String,Object> paramsMap = new HashMap<>();

        paramsMap.put("FLAG_ACTION", intent.getAction());
        paramsMap.put("FLAG_TYPE", intent.getType());
        // Absent extras become defaults: false for the booleans, 0 for the notification id and
        // null for the strings.
        paramsMap.put("ALARM_NOTI_CLOSE", intent.getBooleanExtra("ALARM_NOTI_CLOSE", false));
        paramsMap.put("ALARM_NOTI_ID", intent.getIntExtra("ALARM_NOTI_ID", 0));
        paramsMap.put("ALARM_ACTIVITY_REF", intent.getStringExtra("ALARM_ACTIVITY_REF"));
        paramsMap.put("ALARM_MED_IS_SNOOZE", intent.getBooleanExtra("ALARM_MED_IS_SNOOZE", false));
        // -99, not 0, is the value stored when the snooze id extra is absent.
        paramsMap.put("ALARM_MED_SNOOZE_ID", intent.getIntExtra("ALARM_MED_SNOOZE_ID", -99));
        paramsMap.put("ALARM_MED_SELECTED_DATE", intent.getStringExtra("ALARM_MED_SELECTED_DATE"));

        WorkManager.getInstance().enqueue(
                new
                        OneTimeWorkRequest.Builder(MedAlarmWorker.class)
                        .setInputData(
                                new Data(paramsMap)
                        )
                        .build()
        );
    }
}
