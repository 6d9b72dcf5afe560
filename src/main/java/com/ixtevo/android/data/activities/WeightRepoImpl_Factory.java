/*
 * Builds a new WeightRepoImpl on each get call, wiring in the WeightLocalDataSource returned by
 * the held provider.
 */
package com.ixtevo.android.data.activities;

import javax.inject.Provider;

public final class WeightRepoImpl_Factory implements Provider<WeightRepoImpl> {
  public final Provider<WeightLocalDataSource> localDataSourceProvider;

  public WeightRepoImpl_Factory(Provider<WeightLocalDataSource> localDataSourceProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public WeightRepoImpl get() {
    // No instance is kept in this class, so each call constructs a fresh repository.
    return new WeightRepoImpl(localDataSourceProvider.get());
  }
}
