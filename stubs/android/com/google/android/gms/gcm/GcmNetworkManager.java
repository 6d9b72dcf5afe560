/*
 * Stand-in for com.google.android.gms:play-services-gcm (GcmNetworkManager), which Maven
 * Central does not serve. Only the members this project calls. A periodic task becomes a
 * repeating AlarmManager alarm that starts the task's GcmTaskService with the task's tag.
 */
package com.google.android.gms.gcm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

public class GcmNetworkManager {

    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_FAILURE = 2;

    static final String ACTION_TASK_READY = "com.google.android.gms.gcm.ACTION_TASK_READY";
    static final String EXTRA_TAG = "tag";

    private static GcmNetworkManager instance;

    private final Context context;

    private GcmNetworkManager(Context context) {
        this.context = context;
    }

    public static synchronized GcmNetworkManager getInstance(Context context) {
        if (instance == null) {
            instance = new GcmNetworkManager(context.getApplicationContext());
        }
        return instance;
    }

    public synchronized void schedule(PeriodicTask task) {
        if (!task.isUpdateCurrent() && pendingIntent(task.getTag(), task.getServiceName(), PendingIntent.FLAG_NO_CREATE) != null) {
            return;
        }
        long periodMillis = task.getPeriod() * 1000L;
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Only the tag, service and period of the task are used, and AlarmManager alarms are
        // cleared on reboot, whereas GcmNetworkManager can keep persisted tasks across reboots.
        alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + periodMillis,
                periodMillis, pendingIntent(task.getTag(), task.getServiceName(), PendingIntent.FLAG_UPDATE_CURRENT));
    }

    public synchronized void cancelTask(String tag, Class<? extends GcmTaskService> service) {
        PendingIntent operation = pendingIntent(tag, service.getName(), PendingIntent.FLAG_NO_CREATE);
        if (operation != null) {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarmManager.cancel(operation);
            operation.cancel();
        }
    }

    private PendingIntent pendingIntent(String tag, String serviceName, int flags) {
        Intent intent = new Intent(ACTION_TASK_READY + ":" + tag);
        intent.setClassName(context, serviceName);
        intent.putExtra(EXTRA_TAG, tag);
        return PendingIntent.getService(context, 0, intent, flags | PendingIntent.FLAG_IMMUTABLE);
    }
}
