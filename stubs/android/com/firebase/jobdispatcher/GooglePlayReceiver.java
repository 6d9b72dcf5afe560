/*
 * Stand-in for com.firebase:firebase-jobdispatcher (GooglePlayReceiver), which Maven Central does
 * not serve. The project only names it as the component in a cancel request to Play services;
 * this stand-in receives nothing.
 */
package com.firebase.jobdispatcher;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class GooglePlayReceiver extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
