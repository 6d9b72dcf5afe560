/*
 * Supplies HideAppReleaseUpdateInfo objects. The PreferenceManager provider passed to the
 * constructor is stored without a check and read once per get() call to build each new instance.
 */
package com.ixtevo.android.domain.dataupdate;

import com.ixtevo.android.utilities.managers.PreferenceManager;

import javax.inject.Provider;

public final class HideAppReleaseUpdateInfo_Factory implements Provider<HideAppReleaseUpdateInfo> {
  public final Provider<PreferenceManager> preferenceManagerProvider;

  public HideAppReleaseUpdateInfo_Factory(Provider<PreferenceManager> preferenceManagerProvider) {
    this.preferenceManagerProvider = preferenceManagerProvider;
  }

  @Override
  public HideAppReleaseUpdateInfo get() {
    return new HideAppReleaseUpdateInfo(preferenceManagerProvider.get());
  }
}
