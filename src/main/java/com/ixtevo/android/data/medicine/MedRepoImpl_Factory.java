/*
 * Supplies MedRepoImpl instances for dependency injection. get() pulls a Context, a
 * DBHelperTallaVo and a LocalBroadcastManager from the three held providers, in that order, and
 * passes them to a new MedRepoImpl.
 */
package com.ixtevo.android.data.medicine;

import android.content.Context;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixtevo.android.dal.DBHelperTallaVo;

import javax.inject.Provider;

public final class MedRepoImpl_Factory implements Provider {
    public final Provider<Context> contextProvider;
    public final Provider<DBHelperTallaVo> dbHelperTallaVoProvider;
    public final Provider<LocalBroadcastManager> localBroadcastManagerProvider;

    public MedRepoImpl_Factory(Provider<Context> contextProvider, Provider<DBHelperTallaVo> dbHelperTallaVoProvider, Provider<LocalBroadcastManager> localBroadcastManagerProvider) {
        this.contextProvider = contextProvider;
        this.dbHelperTallaVoProvider = dbHelperTallaVoProvider;
        this.localBroadcastManagerProvider = localBroadcastManagerProvider;
    }

    @Override
    public final Object get() {
        // Each call builds a new repository and queries each provider again, so whether the
        // dependencies are shared between repositories depends on those providers.
        return new MedRepoImpl(this.contextProvider.get(), this.dbHelperTallaVoProvider.get(), this.localBroadcastManagerProvider.get());
    }
}
