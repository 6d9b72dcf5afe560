/*
 * Creates SaveFeedsToCache instances around an AppFileManager resolved from the stored provider on
 * every get call. The factory holds no state beyond that provider.
 */
package com.ixtevo.android.domain.feed;

import com.ixtevo.android.utilities.managers.AppFileManager;

import javax.inject.Provider;

public final class SaveFeedsToCache_Factory implements Provider {
  public final Provider<AppFileManager> fileManagerProvider;

  public SaveFeedsToCache_Factory(Provider<AppFileManager> fileManagerProvider) {
    this.fileManagerProvider = fileManagerProvider;
  }

  @Override
  public Object get() {
    return new SaveFeedsToCache(fileManagerProvider.get());
  }
}
