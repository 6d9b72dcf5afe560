/*
 * Creates a new CopyStatusImagesToCache on each get() call from the current AppDispatcher and
 * AppFileManager providers.
 */
package com.ixtevo.android.controlers.home.statusshare.usecases;

import com.ixtevo.android.data.AppDispatcher;
import com.ixtevo.android.utilities.managers.AppFileManager;

import javax.inject.Provider;

public final class CopyStatusImagesToCache_Factory implements Provider {
  public final Provider<AppDispatcher> appDispatcher;

  public final Provider<AppFileManager> appFileManager;

  public CopyStatusImagesToCache_Factory(
      Provider<AppDispatcher> appDispatcher, Provider<AppFileManager> appFileManager) {
    this.appDispatcher = appDispatcher;
    this.appFileManager = appFileManager;
  }

  /**
   * Providers are read only here, so each call uses whatever instances they supply at that time.
   */
  @Override
  public Object get() {
    return new CopyStatusImagesToCache(appDispatcher.get(), appFileManager.get());
  }
}
