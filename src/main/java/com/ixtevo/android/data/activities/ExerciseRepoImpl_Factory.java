/*
 * Builds a new ExerciseRepoImpl on each get call, wiring in the ExerciseLocalDataSource returned
 * by the held provider.
 */
package com.ixtevo.android.data.activities;

import javax.inject.Provider;

public final class ExerciseRepoImpl_Factory implements Provider<ExerciseRepoImpl> {
  public final Provider<ExerciseLocalDataSource> localDataSourceProvider;

  public ExerciseRepoImpl_Factory(Provider<ExerciseLocalDataSource> localDataSourceProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public ExerciseRepoImpl get() {
    // No instance is kept in this class, so two get calls yield two separate repositories.
    return new ExerciseRepoImpl(localDataSourceProvider.get());
  }
}
