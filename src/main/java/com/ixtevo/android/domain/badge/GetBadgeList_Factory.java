/*
 * Supplies GetBadgeList objects, built on each get() call from whatever BadgeRepo the stored
 * provider returns at that moment.
 */
package com.ixtevo.android.domain.badge;

import com.ixtevo.android.data.badge.BadgeRepo;

import javax.inject.Provider;

public final class GetBadgeList_Factory implements Provider<GetBadgeList> {
  public final Provider<BadgeRepo> badgeRepoProvider;

  public GetBadgeList_Factory(
      Provider<BadgeRepo> badgeRepoProvider) {
    this.badgeRepoProvider = badgeRepoProvider;
  }

  @Override
  public GetBadgeList get() {
    return new GetBadgeList(badgeRepoProvider.get());
  }
}
