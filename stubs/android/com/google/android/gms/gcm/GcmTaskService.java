/*
 * Stand-in for com.google.android.gms:play-services-gcm (GcmTaskService), which Maven Central
 * does not serve. Only the members this project calls. Each start carrying a task tag runs
 * onRunTask on a worker thread; the service stops once no task is running.
 */
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class GcmTaskService extends Service {

    private int running;
    private int lastStartId;

    public void onInitializeTasks() {
    }

    public abstract int onRunTask(TaskParams params);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String tag = intent != null ? intent.getStringExtra(GcmNetworkManager.EXTRA_TAG) : null;
        synchronized (this) {
            lastStartId = startId;
            if (tag == null) {
                if (running == 0) {
                    stopSelf(startId);
                }
                return START_NOT_STICKY;
            }
            running++;
        }
        final TaskParams params = new TaskParams(tag);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    onRunTask(params);
                } finally {
                    taskDone();
                }
            }
        }, "GcmTaskService-" + tag).start();
        return START_NOT_STICKY;
    }

    private synchronized void taskDone() {
        running--;
        if (running == 0) {
            stopSelf(lastStartId);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
