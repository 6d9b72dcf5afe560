/*
 * Runs one compute call on its own background thread and delivers the result on the main thread.
 * The constructor starts a HandlerThread with a random name. execute stores the input, computes on
 * that thread, then posts to the main thread, which quits the worker thread before calling
 * onResult. The thread is gone after the first result, so each instance serves a single execute.
 */
package com.ixtevo.android.utilities;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.UUID;

public abstract class BackgroundWorkerExtended<T, S> {

    public HandlerThread workerThread;
    public Handler workerHandler;
    public Handler mainHandler;

    public T input;
    public S result;

    public BackgroundWorkerExtended() {
        String threadName = UUID.randomUUID().toString();
        workerThread = new HandlerThread(threadName);
        workerThread.start();

        workerHandler = new Handler(workerThread.getLooper());
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Does nothing unless clearList is true. quitSafely still delivers messages already due, and
     * onStopped runs at once on the calling thread, so a computation already queued may still end
     * in onResult after onStopped.
     */
    public void stopWorker(boolean clearList) {
        if (clearList) {
            if (workerThread != null) {
                workerThread.quitSafely();
                onStopped();
            }
        }
    }


    public void execute(T obj) {
        input = obj;
        workerHandler.post(new Runnable() {
            @Override
            public void run() {
                result = compute(input);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (workerThread != null) {
                            workerThread.quitSafely();
                        }
                        onResult(result);
                    }
                });
            }
        });
    }

    public abstract S compute(T obj);

    public abstract void onResult(S s);

    public abstract void onStopped();

}
