/*
 * Supplies GetCorporateGroupMembersWithContactPermission objects from a FamRepository provider.
 * The objects it builds can fill the matching provider parameters of
 * GetCorporateAboutViewList_Factory and SearchFam_Factory.
 */
package com.ixtevo.android.domain.fam;

import com.ixtevo.android.data.fam.FamRepository;

import javax.inject.Provider;

public final class GetCorporateGroupMembersWithContactPermission_Factory implements Provider<GetCorporateGroupMembersWithContactPermission> {
  public final Provider<FamRepository> famRepositoryProvider;

  public GetCorporateGroupMembersWithContactPermission_Factory(
      Provider<FamRepository> famRepositoryProvider) {
    this.famRepositoryProvider = famRepositoryProvider;
  }

  /**
   * The FamRepository provider is queried on each call, not once at construction.
   */
  @Override
  public GetCorporateGroupMembersWithContactPermission get() {
    return new GetCorporateGroupMembersWithContactPermission(famRepositoryProvider.get());
  }
}
