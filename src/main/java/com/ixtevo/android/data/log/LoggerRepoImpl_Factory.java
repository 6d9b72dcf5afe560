/*
 * Supplies LoggerRepoImpl instances for dependency injection: get() asks each held provider for
 * its value, the AppFileManager one first, and passes both values to a new LoggerRepoImpl. Every
 * call builds a fresh repository; nothing is cached.
 */
package com.ixtevo.android.data.log;

import com.ixtevo.android.utilities.managers.AppFileManager;
import com.ixtevo.android.utilities.volley.VolleyRequestManager;

import javax.inject.Provider;

public final class LoggerRepoImpl_Factory implements Provider {
    public final Provider<AppFileManager> appFileManagerProvider;
    public final Provider<VolleyRequestManager> volleyRequestManagerProvider;

    public LoggerRepoImpl_Factory(Provider<AppFileManager> appFileManagerProvider, Provider<VolleyRequestManager> volleyRequestManagerProvider) {
        this.appFileManagerProvider = appFileManagerProvider;
        this.volleyRequestManagerProvider = volleyRequestManagerProvider;
    }

    @Override
    public final Object get() {
        return new LoggerRepoImpl(this.appFileManagerProvider.get(), this.volleyRequestManagerProvider.get());
    }
}
