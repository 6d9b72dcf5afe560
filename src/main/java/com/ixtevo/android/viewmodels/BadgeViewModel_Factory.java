/*
 * Supplies a new BadgeViewModel on each get() call, built with whatever GetBadgeList instance the
 * stored provider returns at that moment.
 */
package com.ixtevo.android.viewmodels;

import com.ixtevo.android.domain.badge.GetBadgeList;

import javax.inject.Provider;

public final class BadgeViewModel_Factory implements Provider {
  public final Provider<GetBadgeList> getBadgeListProvider;

  public BadgeViewModel_Factory(Provider<GetBadgeList> getBadgeListProvider) {
    this.getBadgeListProvider = getBadgeListProvider;
  }

  @Override
  public Object get() {
    return new BadgeViewModel(getBadgeListProvider.get());
  }
}
