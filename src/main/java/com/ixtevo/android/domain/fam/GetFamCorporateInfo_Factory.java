/*
 * Supplies GetFamCorporateInfo objects. Each time get() runs, it draws a FamRepository from the
 * stored provider and hands it to a new GetFamCorporateInfo.
 */
package com.ixtevo.android.domain.fam;

import com.ixtevo.android.data.fam.FamRepository;

import javax.inject.Provider;

public final class GetFamCorporateInfo_Factory implements Provider<GetFamCorporateInfo> {
  public final Provider<FamRepository> famRepositoryProvider;

  public GetFamCorporateInfo_Factory(Provider<FamRepository> famRepositoryProvider) {
    this.famRepositoryProvider = famRepositoryProvider;
  }

  @Override
  public GetFamCorporateInfo get() {
    return new GetFamCorporateInfo( famRepositoryProvider.get());
  }
}
