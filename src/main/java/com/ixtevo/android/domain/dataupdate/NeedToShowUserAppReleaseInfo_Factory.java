/*
 * Supplies NeedToShowUserAppReleaseInfo objects from a PreferenceManager provider. Each get() call
 * constructs a new instance, so this factory keeps no instance between calls.
 */
package com.ixtevo.android.domain.dataupdate;

import com.ixtevo.android.utilities.managers.PreferenceManager;

import javax.inject.Provider;

public final class NeedToShowUserAppReleaseInfo_Factory implements Provider<NeedToShowUserAppReleaseInfo> {
    public final Provider<PreferenceManager> preferenceManagerProvider;
    public NeedToShowUserAppReleaseInfo_Factory(Provider<PreferenceManager> preferenceManagerProvider) {
        this.preferenceManagerProvider = preferenceManagerProvider;
    }

    @Override
    public NeedToShowUserAppReleaseInfo get() {
        return new NeedToShowUserAppReleaseInfo(preferenceManagerProvider.get());
    }
}
