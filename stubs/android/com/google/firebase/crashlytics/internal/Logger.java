/*
 * Stand-in for com.google.firebase:firebase-crashlytics (internal Logger), not served at the
 * version this project used (see FirebaseCrashlytics). Debug messages go to the local log.
 */
package com.google.firebase.crashlytics.internal;

import android.util.Log;

public class Logger {

    private static final Logger DEFAULT = new Logger("FirebaseCrashlytics");

    private final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    public static Logger getLogger() {
        return DEFAULT;
    }

    public void d(String text) {
        Log.d(tag, text);
    }
}
