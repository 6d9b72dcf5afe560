/*
 * Creates FamActivityViewModel objects from six providers: an Android Context and a SyncManager,
 * plus the mute, badge count, corporate info and contact-permission operations. The constructor
 * just keeps the providers, and get() resolves all of them in parameter order for each new view
 * model.
 */
package com.ixtevo.android.viewmodels;

import android.content.Context;

import com.ixtevo.android.domain.badge.GetBadgeCount;
import com.ixtevo.android.domain.fam.GetFamCorporateInfo;
import com.ixtevo.android.domain.fam.GetHasFamContactPermission;
import com.ixtevo.android.domain.fam.MuteUnMuteFam;
import com.ixtevo.android.syncutility.SyncManager;

import javax.inject.Provider;

public final class FamActivityViewModel_Factory implements Provider {
  public final Provider<MuteUnMuteFam> muteUnMuteFamProvider;

  /**
   * The Context is fetched from its provider on every get(), so each view model receives whatever
   * Context that binding supplies at that time.
   */
  public final Provider<Context> contextProvider;

  public final Provider<SyncManager> syncManagerProvider;

  public final Provider<GetBadgeCount> getBadgeCountProvider;

  public final Provider<GetFamCorporateInfo> getFamCorporateInfoProvider;

  public final Provider<GetHasFamContactPermission> getHasFamContactPermissionProvider;

  public FamActivityViewModel_Factory(Provider<MuteUnMuteFam> muteUnMuteFamProvider,
      Provider<Context> contextProvider, Provider<SyncManager> syncManagerProvider,
      Provider<GetBadgeCount> getBadgeCountProvider,
      Provider<GetFamCorporateInfo> getFamCorporateInfoProvider,
      Provider<GetHasFamContactPermission> getHasFamContactPermissionProvider) {
    this.muteUnMuteFamProvider = muteUnMuteFamProvider;
    this.contextProvider = contextProvider;
    this.syncManagerProvider = syncManagerProvider;
    this.getBadgeCountProvider = getBadgeCountProvider;
    this.getFamCorporateInfoProvider = getFamCorporateInfoProvider;
    this.getHasFamContactPermissionProvider = getHasFamContactPermissionProvider;
  }

  @Override
  public Object get() {
    // If any provider throws, the remaining ones are skipped and no view model is created.
    return new FamActivityViewModel(muteUnMuteFamProvider.get(), contextProvider.get(), syncManagerProvider.get(), getBadgeCountProvider.get(), getFamCorporateInfoProvider.get(), getHasFamContactPermissionProvider.get());
  }
}
