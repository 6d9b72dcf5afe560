/*
 * Stand-in for com.google.android.gms:play-services-fitness (Fitness), which Maven Central does
 * not serve. Google Fit cannot be reached: the history client reads the step data handed to
 * HistoryClient.insertData in this process.
 */
package com.google.android.gms.fitness;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class Fitness {

    private Fitness() {
    }

    public static HistoryClient getHistoryClient(Context context, GoogleSignInAccount account) {
        return new HistoryClient();
    }

    public static RecordingClient getRecordingClient(Context context, GoogleSignInAccount account) {
        return new RecordingClient();
    }
}
