/*
 * Creates GetJoinedCorporateGroup objects from an AppDispatcher and the concrete
 * FamRepositoryImpl, not the FamRepository interface that the channel factories take. Both
 * dependencies are read from their providers on each get call.
 */
package com.ixtevo.android.domain.fam.corporate;

import com.ixtevo.android.data.AppDispatcher;
import com.ixtevo.android.data.fam.FamRepositoryImpl;

import javax.inject.Provider;

public final class GetJoinedCorporateGroup_Factory implements Provider {
  public final Provider<AppDispatcher> dispatcherProvider;

  public final Provider<FamRepositoryImpl> repositoryProvider;

  public GetJoinedCorporateGroup_Factory(Provider<AppDispatcher> dispatcherProvider,
      Provider<FamRepositoryImpl> repositoryProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public Object get() {
    return new GetJoinedCorporateGroup(dispatcherProvider.get(), repositoryProvider.get());
  }
}
