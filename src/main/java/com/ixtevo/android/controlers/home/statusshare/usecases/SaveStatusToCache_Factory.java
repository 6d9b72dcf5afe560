/*
 * Creates a new SaveStatusToCache on each get() call from an AppDispatcher, a PreferenceManager
 * and a CopyStatusImagesToCache provider. The last of these is a use case itself, so saving to the
 * cache depends on the image copy step.
 */
package com.ixtevo.android.controlers.home.statusshare.usecases;

import com.ixtevo.android.data.AppDispatcher;
import com.ixtevo.android.utilities.managers.PreferenceManager;

import javax.inject.Provider;

public final class SaveStatusToCache_Factory implements Provider {
  public final Provider<AppDispatcher> appDispatcher;

  public final Provider<PreferenceManager> preferenceManager;

  public final Provider<CopyStatusImagesToCache> copyStatusImagesToCache;

  public SaveStatusToCache_Factory(
      Provider<AppDispatcher> appDispatcher,
      Provider<PreferenceManager> preferenceManager,
      Provider<CopyStatusImagesToCache> copyStatusImagesToCache) {
    this.appDispatcher = appDispatcher;
    this.preferenceManager = preferenceManager;
    this.copyStatusImagesToCache = copyStatusImagesToCache;
  }

  /**
   * All three providers are resolved at call time in constructor order; the result comes back as
   * Object.
   */
  @Override
  public Object get() {
    return new SaveStatusToCache(
        appDispatcher.get(), preferenceManager.get(), copyStatusImagesToCache.get());
  }
}
