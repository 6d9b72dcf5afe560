/*
 * Provides one shared set of executors: a single thread for disk work, two fixed pools sized to
 * the core count for network and compute work, and a main-thread executor that posts to the UI
 * looper. getInstance builds the set lazily on its first call.
 */
package com.ixtevo.android.utilities.managers;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AppExecutors {
    public final Executor diskIO;
    public final Executor networkIO;
    public final Executor mainThread;
    public final Executor computeExecutor;
    /**
     * Read once when the class loads; on a 4-core device each fixed pool has 4 threads.
     */
    public static final int availableCores = Runtime.getRuntime().availableProcessors();
    public static AppExecutors instance;

    public static class MainThreadExecutor implements Executor {
        public Handler mainThreadHandler = new Handler(Looper.getMainLooper());
        @Override
        public void execute(Runnable command) {
            // Commands are queued on the main looper in posting order, never run inline on the
            // caller's thread.
            mainThreadHandler.post(command);
        }
    }

    public AppExecutors() {
        ExecutorService diskExecutor = Executors.newSingleThreadExecutor();
        ExecutorService networkExecutor = Executors.newFixedThreadPool(availableCores);
        Executor mainThreadExecutor = new MainThreadExecutor();
        ExecutorService computeExecutor = Executors.newFixedThreadPool(availableCores);

        this.diskIO = diskExecutor;
        this.networkIO = networkExecutor;
        this.mainThread = mainThreadExecutor;
        this.computeExecutor = computeExecutor;
    }

    public static synchronized AppExecutors getInstance() {
        if (instance == null) {
            instance = new AppExecutors();
        }
        return instance;
    }

}
