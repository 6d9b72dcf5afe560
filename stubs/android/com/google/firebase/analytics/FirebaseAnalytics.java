/*
 * Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics). The served AAR holds no
 * classes (they live in play-services-measurement, which needs a configured Firebase project and
 * Google's measurement service); the app only obtains the instance, so this keeps one per process.
 */
package com.google.firebase.analytics;

import android.content.Context;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }
}
