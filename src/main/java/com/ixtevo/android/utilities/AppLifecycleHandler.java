/*
 * Counts activity lifecycle callbacks in static fields and uses them to tell when the app as a
 * whole moves between foreground and background. On each such transition it notifies every
 * listener in the shared list. It acts only once registered with an Application, and all of its
 * state is static and shared.
 */
package com.ixtevo.android.utilities;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;

public class AppLifecycleHandler implements Application.ActivityLifecycleCallbacks{

    /**
     * Null until other code assigns it; while null, transitions are still tracked but nobody is
     * notified.
     */
    public static ArrayList<AppLifecycleListener> listeners;

    /**
     * Starts true, so the first activity start after launch counts as coming to the foreground.
     */
    public static boolean wasInBackground = true;

    public static int resumedCount;
    public static int pausedCount;
    public static int startedCount;
    public static int stoppedCount;


    @Override
    public void onActivityPaused(Activity activity) {
        pausedCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumedCount++;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;

        if (wasInBackground) {

            // The flag is cleared before the null check, so a listener list assigned later does
            // not hear this transition.
            wasInBackground = false;

            if (listeners == null) return;

            for (AppLifecycleListener listener : listeners) {
                listener.onCameToForeground(activity);
            }

        }

    }

    @Override
    public void onActivityStopped(Activity activity) {
        stoppedCount++;

        // The app counts as backgrounded once no activity is left resumed. Example: A resumes
        // (resumed 1) and pauses (paused 1), B resumes (resumed 2), then A stops: 2 > 1, so still
        // foreground. Then home is pressed and B pauses (paused 2) and stops: 2 > 2 fails, so the
        // app is in the background.
        if (!(resumedCount > pausedCount)) {

            wasInBackground = true;

            if (AppLifecycleHandler.listeners == null) return;

            for (AppLifecycleListener listener : listeners) {

                listener.onWentToBackground(activity);
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

}
