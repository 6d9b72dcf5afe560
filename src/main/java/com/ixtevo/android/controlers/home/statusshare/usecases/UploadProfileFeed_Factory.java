/*
 * Creates a new UploadProfileFeed on each get() call from a SyncManager provider and an
 * AppDispatcher provider, passed in that order.
 */
package com.ixtevo.android.controlers.home.statusshare.usecases;

import com.ixtevo.android.data.AppDispatcher;
import com.ixtevo.android.syncutility.SyncManager;

import javax.inject.Provider;

public final class UploadProfileFeed_Factory implements Provider {
  public final Provider<SyncManager> syncManager;

  public final Provider<AppDispatcher> appDispatcher;

  public UploadProfileFeed_Factory(
      Provider<SyncManager> syncManager, Provider<AppDispatcher> appDispatcher) {
    this.syncManager = syncManager;
    this.appDispatcher = appDispatcher;
  }

  /**
   * Both providers are resolved only now, once per call, and the result is returned as Object.
   */
  @Override
  public Object get() {
    return new UploadProfileFeed(syncManager.get(), appDispatcher.get());
  }
}
