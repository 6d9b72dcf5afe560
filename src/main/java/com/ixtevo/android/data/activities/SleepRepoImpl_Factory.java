/*
 * Builds a new SleepRepoImpl on each get call, wiring in the SleepLocalDataSource returned by the
 * held provider.
 */
package com.ixtevo.android.data.activities;

import javax.inject.Provider;

public final class SleepRepoImpl_Factory implements Provider<SleepRepoImpl> {
  public final Provider<SleepLocalDataSource> localDataSourceProvider;

  public SleepRepoImpl_Factory(Provider<SleepLocalDataSource> localDataSourceProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public SleepRepoImpl get() {
    // No instance is kept in this class, so each call constructs a fresh repository.
    return new SleepRepoImpl(localDataSourceProvider.get());
  }
}
