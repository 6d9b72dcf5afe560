/*
 * Supplies GetHasFamContactPermission objects. Each one is built on a get() call around the
 * FamRepository the stored provider yields, with no null check on the provider beforehand.
 */
package com.ixtevo.android.domain.fam;

import com.ixtevo.android.data.fam.FamRepository;

import javax.inject.Provider;

public final class GetHasFamContactPermission_Factory implements Provider<GetHasFamContactPermission> {
  public final Provider<FamRepository> famRepositoryProvider;

  public GetHasFamContactPermission_Factory(
      Provider<FamRepository> famRepositoryProvider) {
    this.famRepositoryProvider = famRepositoryProvider;
  }

  @Override
  public GetHasFamContactPermission get() {
    return new GetHasFamContactPermission( famRepositoryProvider.get());
  }
}
