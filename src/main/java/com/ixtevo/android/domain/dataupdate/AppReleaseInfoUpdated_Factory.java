/*
 * Supplies AppReleaseInfoUpdated objects. Each one gets the PreferenceManager that the stored
 * provider returns when get() is called, as HideAppReleaseUpdateInfo_Factory and
 * NeedToShowUserAppReleaseInfo_Factory also do.
 */
package com.ixtevo.android.domain.dataupdate;

import com.ixtevo.android.utilities.managers.PreferenceManager;

import javax.inject.Provider;

public final class AppReleaseInfoUpdated_Factory implements Provider<AppReleaseInfoUpdated> {
  public final Provider<PreferenceManager> preferenceManagerProvider;

  public AppReleaseInfoUpdated_Factory(Provider<PreferenceManager> preferenceManagerProvider) {
    this.preferenceManagerProvider = preferenceManagerProvider;
  }

  @Override
  public AppReleaseInfoUpdated get() {
    return new AppReleaseInfoUpdated(preferenceManagerProvider.get());
  }
}
