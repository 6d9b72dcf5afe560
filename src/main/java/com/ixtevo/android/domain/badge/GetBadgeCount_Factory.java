/*
 * Supplies GetBadgeCount objects. On each call, get() asks the stored BadgeRepo provider for a
 * repository and wraps it in a new GetBadgeCount.
 */
package com.ixtevo.android.domain.badge;

import com.ixtevo.android.data.badge.BadgeRepo;

import javax.inject.Provider;

public final class GetBadgeCount_Factory implements Provider<GetBadgeCount> {
    public final Provider<BadgeRepo> badgeRepoProvider;

    public GetBadgeCount_Factory(Provider<BadgeRepo> badgeRepoProvider) {
        this.badgeRepoProvider = badgeRepoProvider;
    }

    @Override
    public GetBadgeCount get() {
        return new GetBadgeCount(badgeRepoProvider.get());
    }
}
