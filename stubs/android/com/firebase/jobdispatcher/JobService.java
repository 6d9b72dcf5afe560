/*
 * Stand-in for com.firebase:firebase-jobdispatcher (JobService), which Maven Central does not
 * serve. Each start carrying a job tag calls onStartJob on the main thread; the job ends when it
 * returns false or when jobFinished is called. A job finished with needsReschedule is started
 * again after the backoff of its retry strategy.
 */
package com.firebase.jobdispatcher;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.HashSet;
import java.util.Set;

public abstract class JobService extends Service {

    private final Set<JobParameters> running = new HashSet<>();
    private int lastStartId;

    public abstract boolean onStartJob(JobParameters job);

    public abstract boolean onStopJob(JobParameters job);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String tag = intent != null ? intent.getStringExtra(GooglePlayDriver.EXTRA_TAG) : null;
        lastStartId = startId;
        if (tag == null) {
            if (running.isEmpty()) {
                stopSelf(startId);
            }
            return START_NOT_STICKY;
        }
        JobParameters params = new JobParameters(tag, intent.getIntExtra(GooglePlayDriver.EXTRA_ATTEMPT, 0));
        running.add(params);
        if (!onStartJob(params)) {
            jobDone(params);
        }
        return START_NOT_STICKY;
    }

    public final void jobFinished(JobParameters job, boolean needsReschedule) {
        if (needsReschedule) {
            Job scheduled;
            synchronized (GooglePlayDriver.JOBS) {
                scheduled = GooglePlayDriver.JOBS.get(job.getTag());
            }
            if (scheduled != null) {
                GooglePlayDriver.start(getApplicationContext(), scheduled, job.attempt + 1,
                        scheduled.retryStrategy.backoffMillis(job.attempt));
            }
        }
        jobDone(job);
    }

    private void jobDone(JobParameters job) {
        if (running.remove(job) && running.isEmpty()) {
            stopSelf(lastStartId);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
