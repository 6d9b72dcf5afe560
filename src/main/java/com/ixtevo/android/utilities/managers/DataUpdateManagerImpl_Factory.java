/*
 * Builds a new DataUpdateManagerImpl on every get call, pulling an AppReleaseInfoUpdated and a
 * PreferenceManager from the two stored providers at that moment. Because Provider is used raw,
 * get returns Object and callers must cast it.
 */
package com.ixtevo.android.utilities.managers;

import com.ixtevo.android.domain.dataupdate.AppReleaseInfoUpdated;

import javax.inject.Provider;

public final class DataUpdateManagerImpl_Factory implements Provider {
    public final Provider<AppReleaseInfoUpdated> appReleaseInfoUpdatedProvider;
    public final Provider<PreferenceManager> preferenceManagerProvider;

    public DataUpdateManagerImpl_Factory(Provider<AppReleaseInfoUpdated> appReleaseInfoUpdatedProvider, Provider<PreferenceManager> preferenceManagerProvider) {
        this.appReleaseInfoUpdatedProvider = appReleaseInfoUpdatedProvider;
        this.preferenceManagerProvider = preferenceManagerProvider;
    }

    @Override
    public Object get() {
        return new DataUpdateManagerImpl(this.appReleaseInfoUpdatedProvider.get(), this.preferenceManagerProvider.get());
    }
}
