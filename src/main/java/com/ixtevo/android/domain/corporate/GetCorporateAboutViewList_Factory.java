/*
 * Supplies GetCorporateAboutViewList objects from five providers: a Context, a FamRepository, the
 * GetCorporateGroupMembersWithContactPermission and GetJoinedCorporateGroup use cases, and a
 * BadgeRepo. The constructor only stores them. get() reads each one and passes the values by
 * position to a new instance.
 */
package com.ixtevo.android.domain.corporate;

import android.content.Context;

import com.ixtevo.android.data.badge.BadgeRepo;
import com.ixtevo.android.data.fam.FamRepository;
import com.ixtevo.android.domain.fam.GetCorporateGroupMembersWithContactPermission;
import com.ixtevo.android.domain.fam.corporate.GetJoinedCorporateGroup;

import javax.inject.Provider;

public final class GetCorporateAboutViewList_Factory implements Provider<GetCorporateAboutViewList> {
  public final Provider<Context> contextProvider;

  public final Provider<FamRepository> famRepositoryProvider;

  /**
   * GetCorporateGroupMembersWithContactPermission_Factory implements this provider type and itself
   * builds from a FamRepository provider.
   */
  public final Provider<GetCorporateGroupMembersWithContactPermission> getCorporateGroupMembersWithContactPermissionProvider;

  public final Provider<GetJoinedCorporateGroup> getJoinedCorporateGroupProvider;

  public final Provider<BadgeRepo> badgeRepoProvider;

  public GetCorporateAboutViewList_Factory(
      Provider<Context> contextProvider,
      Provider<FamRepository> famRepositoryProvider,
      Provider<GetCorporateGroupMembersWithContactPermission> getCorporateGroupMembersWithContactPermissionProvider,
      Provider<GetJoinedCorporateGroup> getJoinedCorporateGroupProvider, Provider<BadgeRepo> badgeRepoProvider) {
    this.contextProvider = contextProvider;
    this.famRepositoryProvider = famRepositoryProvider;
    this.getCorporateGroupMembersWithContactPermissionProvider = getCorporateGroupMembersWithContactPermissionProvider;
    this.getJoinedCorporateGroupProvider = getJoinedCorporateGroupProvider;
    this.badgeRepoProvider = badgeRepoProvider;
  }

  /**
   * The argument order must match the GetCorporateAboutViewList constructor. Reordering the field
   * declarations changes nothing; only the order in this call matters.
   */
  @Override
  public GetCorporateAboutViewList get() {
    return new GetCorporateAboutViewList(contextProvider.get(), famRepositoryProvider.get(), getCorporateGroupMembersWithContactPermissionProvider.get(), getJoinedCorporateGroupProvider.get(), badgeRepoProvider.get());
  }
}
