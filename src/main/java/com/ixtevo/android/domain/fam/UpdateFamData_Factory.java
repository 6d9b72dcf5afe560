/*
 * Supplies UpdateFamData objects from a FamRepositoryImpl provider and a SyncManager provider.
 * DataUpdateUseCase_Factory accepts this class as its Provider<UpdateFamData>.
 */
package com.ixtevo.android.domain.fam;

import com.ixtevo.android.data.fam.FamRepositoryImpl;
import com.ixtevo.android.syncutility.SyncManager;

import javax.inject.Provider;

public final class UpdateFamData_Factory implements Provider<UpdateFamData> {
  public final Provider<FamRepositoryImpl> famRepositoryImplProvider;

  public final Provider<SyncManager> syncManagerProvider;

  public UpdateFamData_Factory(
      Provider<FamRepositoryImpl> famRepositoryImplProvider,
      Provider<SyncManager> syncManagerProvider) {
    this.famRepositoryImplProvider = famRepositoryImplProvider;
    this.syncManagerProvider = syncManagerProvider;
  }

  /**
   * Both providers are read on every call, so each UpdateFamData gets whatever repository and sync
   * manager they return at that time.
   */
  @Override
  public UpdateFamData get() {
    return new UpdateFamData(famRepositoryImplProvider.get(), syncManagerProvider.get());
  }
}
