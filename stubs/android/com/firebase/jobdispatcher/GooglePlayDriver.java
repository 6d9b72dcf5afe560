/*
 * Stand-in for com.firebase:firebase-jobdispatcher (GooglePlayDriver), which Maven Central does
 * not serve. Google Play services is not asked: a scheduled job starts its JobService in this
 * process at the start of its execution window, and a retry is started after its backoff.
 */
package com.firebase.jobdispatcher;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public final class GooglePlayDriver {

    public static final int SCHEDULE_RESULT_SUCCESS = 0;

    static final String EXTRA_TAG = "tag";
    static final String EXTRA_ATTEMPT = "attempt";

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static final Map<String, Runnable> PENDING = new HashMap<>();
    static final Map<String, Job> JOBS = new HashMap<>();

    private final Context context;

    public GooglePlayDriver(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public int schedule(Job job) {
        synchronized (PENDING) {
            if (PENDING.containsKey(job.tag)) {
                if (!job.replaceCurrent) {
                    return SCHEDULE_RESULT_SUCCESS;
                }
                HANDLER.removeCallbacks(PENDING.remove(job.tag));
            }
            JOBS.put(job.tag, job);
        }
        // Unlike the real driver, which hands the job to Google Play services, this stub posts the
        // start on the main-thread handler at window start, so it is lost if the process dies.
        start(context, job, 0, job.trigger.windowStart * 1000L);
        return SCHEDULE_RESULT_SUCCESS;
    }

    static void start(final Context context, final Job job, final int attempt, long delayMillis) {
        Runnable run = new Runnable() {
            @Override
            public void run() {
                synchronized (PENDING) {
                    PENDING.remove(job.tag);
                }
                Intent intent = new Intent();
                intent.setClassName(context, job.serviceName);
                intent.putExtra(EXTRA_TAG, job.tag);
                intent.putExtra(EXTRA_ATTEMPT, attempt);
                context.startService(intent);
            }
        };
        synchronized (PENDING) {
            PENDING.put(job.tag, run);
        }
        HANDLER.postDelayed(run, delayMillis);
    }
}
