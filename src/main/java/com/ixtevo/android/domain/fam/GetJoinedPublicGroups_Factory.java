/*
 * Supplies GetJoinedPublicGroups objects from an AppDispatcher provider and a FamRepositoryImpl
 * provider.
 */
package com.ixtevo.android.domain.fam;

import com.ixtevo.android.data.AppDispatcher;
import com.ixtevo.android.data.fam.FamRepositoryImpl;

import javax.inject.Provider;

public final class GetJoinedPublicGroups_Factory implements Provider<GetJoinedPublicGroups> {
  public final Provider<AppDispatcher> appDispatcherProvider;

  /**
   * This field is typed as FamRepositoryImpl rather than the FamRepository interface that the
   * other factories use, so whatever is bound here must be that class or a subclass.
   */
  public final Provider<FamRepositoryImpl> famRepositoryImplProvider;

  public GetJoinedPublicGroups_Factory(
      Provider<AppDispatcher> appDispatcherProvider,
      Provider<FamRepositoryImpl> famRepositoryImplProvider) {
    this.appDispatcherProvider = appDispatcherProvider;
    this.famRepositoryImplProvider = famRepositoryImplProvider;
  }

  @Override
  public GetJoinedPublicGroups get() {
    return new GetJoinedPublicGroups(appDispatcherProvider.get(), famRepositoryImplProvider.get());
  }
}
