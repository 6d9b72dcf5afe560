/*
 * Creates a new GetStatusContentList on each get() call from an AppFileManager provider and a
 * provider of the concrete FamRepositoryImpl class.
 */
package com.ixtevo.android.controlers.home.statusshare.usecases;

import com.ixtevo.android.data.fam.FamRepositoryImpl;
import com.ixtevo.android.utilities.managers.AppFileManager;

import javax.inject.Provider;

public final class GetStatusContentList_Factory implements Provider {
  public final Provider<AppFileManager> appFileManager;

  public final Provider<FamRepositoryImpl> famRepository;

  public GetStatusContentList_Factory(
      Provider<AppFileManager> appFileManager, Provider<FamRepositoryImpl> famRepository) {
    this.appFileManager = appFileManager;
    this.famRepository = famRepository;
  }

  /**
   * Both providers are read only now, so every call builds a separate use case object.
   */
  @Override
  public Object get() {
    return new GetStatusContentList(appFileManager.get(), famRepository.get());
  }
}
