/*
 * Creates a new LoggerManagerImpl on every get, passing the UploadLog and WriteLog the two
 * providers return at that call. Because Provider is used raw, get returns Object.
 */
package com.ixtevo.android.utilities.managers;

import com.ixtevo.android.domain.log.UploadLog;
import com.ixtevo.android.domain.log.WriteLog;

import javax.inject.Provider;

public final class LoggerManagerImpl_Factory implements Provider {
    public final Provider<UploadLog> uploadLogProvider;
    public final Provider<WriteLog> writeLogProvider;

    public LoggerManagerImpl_Factory(Provider<UploadLog> uploadLogProvider, Provider<WriteLog> writeLogProvider) {
        this.uploadLogProvider = uploadLogProvider;
        this.writeLogProvider = writeLogProvider;
    }

    @Override
    public Object get() {
        return new LoggerManagerImpl(this.uploadLogProvider.get(), this.writeLogProvider.get());
    }
}
