/*
 * Creates MainActivityViewModel instances from five providers. They cover checking for and hiding
 * app release info, badge count retrieval, deletion of older notifications and lookup of the
 * joined corporate group. The providers stay unresolved until get(), which fetches all five in
 * declared order and hands them to a freshly constructed view model.
 */
package com.ixtevo.android.viewmodels;

import com.ixtevo.android.domain.badge.GetBadgeCount;
import com.ixtevo.android.domain.dataupdate.HideAppReleaseUpdateInfo;
import com.ixtevo.android.domain.dataupdate.NeedToShowUserAppReleaseInfo;
import com.ixtevo.android.domain.fam.corporate.GetJoinedCorporateGroup;
import com.ixtevo.android.domain.notification.DeleteOlderNotification;

import javax.inject.Provider;

public final class MainActivityViewModel_Factory implements Provider {
  public final Provider<NeedToShowUserAppReleaseInfo> needToShowUserAppReleaseInfoProvider;

  public final Provider<HideAppReleaseUpdateInfo> hideAppReleaseUpdateInfoProvider;

  public final Provider<GetBadgeCount> getBadgeCountProvider;

  public final Provider<DeleteOlderNotification> deleteOlderNotificationProvider;

  public final Provider<GetJoinedCorporateGroup> getJoinedCorporateGroupProvider;

  /**
   * Keeps the providers as given without resolving them, so creating the factory has no side
   * effects on the dependencies.
   */
  public MainActivityViewModel_Factory(
      Provider<NeedToShowUserAppReleaseInfo> needToShowUserAppReleaseInfoProvider,
      Provider<HideAppReleaseUpdateInfo> hideAppReleaseUpdateInfoProvider,
      Provider<GetBadgeCount> getBadgeCountProvider,
      Provider<DeleteOlderNotification> deleteOlderNotificationProvider,
      Provider<GetJoinedCorporateGroup> getJoinedCorporateGroupProvider) {
    this.needToShowUserAppReleaseInfoProvider = needToShowUserAppReleaseInfoProvider;
    this.hideAppReleaseUpdateInfoProvider = hideAppReleaseUpdateInfoProvider;
    this.getBadgeCountProvider = getBadgeCountProvider;
    this.deleteOlderNotificationProvider = deleteOlderNotificationProvider;
    this.getJoinedCorporateGroupProvider = getJoinedCorporateGroupProvider;
  }

  @Override
  public Object get() {
    // Since arguments are evaluated left to right, a failing provider prevents the later ones from
    // being called.
    return new MainActivityViewModel(needToShowUserAppReleaseInfoProvider.get(), hideAppReleaseUpdateInfoProvider.get(), getBadgeCountProvider.get(), deleteOlderNotificationProvider.get(), getJoinedCorporateGroupProvider.get());
  }
}
