/*
 * Supplies DataUpdateUseCase objects built from an UpdateFamData use case and a PreferenceManager.
 */
package com.ixtevo.android.domain.dataupdate;

import com.ixtevo.android.domain.fam.UpdateFamData;
import com.ixtevo.android.utilities.managers.PreferenceManager;

import javax.inject.Provider;

public final class DataUpdateUseCase_Factory implements Provider<DataUpdateUseCase> {
  public final Provider<UpdateFamData> updateFamDataProvider;

  public final Provider<PreferenceManager> preferenceManagerProvider;

  public DataUpdateUseCase_Factory(
      Provider<UpdateFamData> updateFamDataProvider,
      Provider<PreferenceManager> preferenceManagerProvider) {
    this.updateFamDataProvider = updateFamDataProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
  }

  /**
   * UpdateFamData_Factory is a Provider<UpdateFamData>, so calling get() here can in turn build an
   * UpdateFamData from its own FamRepositoryImpl and SyncManager providers.
   */
  @Override
  public DataUpdateUseCase get() {
    return new DataUpdateUseCase(updateFamDataProvider.get(), preferenceManagerProvider.get());
  }
}
