/*
 * Builds an InteractionStatsRepository on each get call and pulls the executors, file manager and
 * request manager from their providers at that moment. Nothing is cached, so every call returns a
 * new repository. Because the raw Provider type is implemented, get returns Object.
 */
package com.ixtevo.android.repository;

import com.ixtevo.android.utilities.managers.AppExecutors;
import com.ixtevo.android.utilities.managers.AppFileManager;
import com.ixtevo.android.utilities.volley.VolleyRequestManager;

import javax.inject.Provider;

public final class InteractionStatsRepository_Factory implements Provider {
    public final Provider<AppExecutors> executorsProvider;
    public final Provider<AppFileManager> fileManagerProvider;
    public final Provider<VolleyRequestManager> volleyRequestManagerProvider;

    public InteractionStatsRepository_Factory(Provider<AppExecutors> provider, Provider<AppFileManager> provider2, Provider<VolleyRequestManager> provider3) {
        this.executorsProvider = provider;
        this.fileManagerProvider = provider2;
        this.volleyRequestManagerProvider = provider3;
    }

    @Override
    public Object get() {
        AppExecutors appExecutors = this.executorsProvider.get();
        AppFileManager appFileManager = this.fileManagerProvider.get();
        VolleyRequestManager volleyRequestManager = this.volleyRequestManagerProvider.get();
        // Arguments must keep the repository constructor's order: executors, then file manager,
        // then request manager.
        return new InteractionStatsRepository(appExecutors, appFileManager, volleyRequestManager);
    }
}
