/*
 * Supplies SearchFam objects from five providers: two use cases
 * (GetCorporateGroupMembersWithContactPermission and GetJoinedCorporateGroup) and three data
 * sources (FamRepository, AchievementLocalSource and ProfileConnectionDataSource). Construction
 * only stores the providers. Each get() call reads all five and builds a new SearchFam.
 */
package com.ixtevo.android.domain.fam;

import com.ixtevo.android.data.badge.AchievementLocalSource;
import com.ixtevo.android.data.fam.FamRepository;
import com.ixtevo.android.data.fam.ProfileConnectionDataSource;
import com.ixtevo.android.domain.fam.corporate.GetJoinedCorporateGroup;

import javax.inject.Provider;

public final class SearchFam_Factory implements Provider<SearchFam> {
  /**
   * GetCorporateGroupMembersWithContactPermission_Factory can fill this slot.
   * GetCorporateAboutViewList_Factory takes the same use case, so both can draw from one provider.
   */
  public final Provider<GetCorporateGroupMembersWithContactPermission> getCorporateGroupMembersWithContactPermissionProvider;

  public final Provider<GetJoinedCorporateGroup> getJoinedCorporateGroupProvider;

  public final Provider<FamRepository> famRepositoryProvider;

  public final Provider<AchievementLocalSource> achievementLocalSourceProvider;

  public final Provider<ProfileConnectionDataSource> profileConnectionDataSourceProvider;

  public SearchFam_Factory(
      Provider<GetCorporateGroupMembersWithContactPermission> getCorporateGroupMembersWithContactPermissionProvider,
      Provider<GetJoinedCorporateGroup> getJoinedCorporateGroupProvider,
      Provider<FamRepository> famRepositoryProvider,
      Provider<AchievementLocalSource> achievementLocalSourceProvider,
      Provider<ProfileConnectionDataSource> profileConnectionDataSourceProvider) {
    this.getCorporateGroupMembersWithContactPermissionProvider =
        getCorporateGroupMembersWithContactPermissionProvider;
    this.getJoinedCorporateGroupProvider = getJoinedCorporateGroupProvider;
    this.famRepositoryProvider = famRepositoryProvider;
    this.achievementLocalSourceProvider = achievementLocalSourceProvider;
    this.profileConnectionDataSourceProvider = profileConnectionDataSourceProvider;
  }

  /**
   * Arguments are passed by position in field order and evaluated left to right. If, say, the
   * third provider throws, the last two are never asked and no SearchFam is made.
   */
  @Override
  public SearchFam get() {
    return new SearchFam(
        getCorporateGroupMembersWithContactPermissionProvider.get(),
        getJoinedCorporateGroupProvider.get(),
        famRepositoryProvider.get(),
        achievementLocalSourceProvider.get(),
        profileConnectionDataSourceProvider.get());
  }
}
