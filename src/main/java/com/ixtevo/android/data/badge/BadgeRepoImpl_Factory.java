/*
 * Builds a new BadgeRepoImpl on each get call by pairing a BadgeRemoteDataSource with an
 * AchievementLocalSource, each taken from its own held provider.
 */
package com.ixtevo.android.data.badge;

import javax.inject.Provider;

public final class BadgeRepoImpl_Factory implements Provider<BadgeRepoImpl> {
  public final Provider<BadgeRemoteDataSource> remoteDataSourceProvider;

  public final Provider<AchievementLocalSource> achievementLocalSourceProvider;

  /**
   * Only stores the providers; a null one fails later, with a NullPointerException inside get.
   */
  public BadgeRepoImpl_Factory(Provider<BadgeRemoteDataSource> remoteDataSourceProvider,
      Provider<AchievementLocalSource> achievementLocalSourceProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.achievementLocalSourceProvider = achievementLocalSourceProvider;
  }

  @Override
  public BadgeRepoImpl get() {
    // The remote source is fetched before the achievement source, following Java's left-to-right
    // argument order.
    return new BadgeRepoImpl(remoteDataSourceProvider.get(), achievementLocalSourceProvider.get());
  }
}
