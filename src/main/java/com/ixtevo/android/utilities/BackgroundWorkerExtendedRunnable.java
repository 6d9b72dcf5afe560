package com.ixtevo.android.utilities;

/**
 * Runs a BackgroundWorkerExtended on the thread it is posted to, with the input already set on the
 * worker: compute(input), then onResult on the main thread. Like execute, the worker's thread quits
 * before onResult, so each worker is single-use.
 */
public class BackgroundWorkerExtendedRunnable implements Runnable {
    public final BackgroundWorkerExtended worker;

    public BackgroundWorkerExtendedRunnable(BackgroundWorkerExtended worker) {
        this.worker = worker;
    }

    @Override
    public void run() {
        worker.result = worker.compute(worker.input);
        worker.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (worker.workerThread != null) {
                    worker.workerThread.quitSafely();
                }
                worker.onResult(worker.result);
            }
        });
    }
}
