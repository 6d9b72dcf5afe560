/*
 * Bound service that returns the same static Binder to every client that binds, so the binder
 * carries no per-client state.
 */
package com.ixtevo.android.customtabutil;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public class KeepAliveService extends Service {
    public static final Binder keepAliveBinder = new Binder();

    @Override
    public IBinder onBind(Intent intent) {
        return keepAliveBinder;
    }

}
