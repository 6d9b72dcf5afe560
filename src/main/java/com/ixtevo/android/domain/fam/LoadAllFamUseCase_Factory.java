/*
 * Supplies LoadAllFamUseCase objects from the same two inputs as GetJoinedPublicGroups_Factory: an
 * AppDispatcher and a FamRepositoryImpl.
 */
package com.ixtevo.android.domain.fam;

import com.ixtevo.android.data.AppDispatcher;
import com.ixtevo.android.data.fam.FamRepositoryImpl;

import javax.inject.Provider;

public final class LoadAllFamUseCase_Factory implements Provider<LoadAllFamUseCase> {
  public final Provider<AppDispatcher> appDispatcherProvider;

  public final Provider<FamRepositoryImpl> famRepositoryImplProvider;

  public LoadAllFamUseCase_Factory(
      Provider<AppDispatcher> appDispatcherProvider,
      Provider<FamRepositoryImpl> famRepositoryImplProvider) {
    this.appDispatcherProvider = appDispatcherProvider;
    this.famRepositoryImplProvider = famRepositoryImplProvider;
  }

  /**
   * The dispatcher is fetched before the repository because Java evaluates arguments left to
   * right. Each call yields a new LoadAllFamUseCase.
   */
  @Override
  public LoadAllFamUseCase get() {
    return new LoadAllFamUseCase(appDispatcherProvider.get(), famRepositoryImplProvider.get());
  }
}
