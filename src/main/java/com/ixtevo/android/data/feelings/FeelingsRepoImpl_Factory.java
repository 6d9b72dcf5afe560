/*
 * Builds a new FeelingsRepoImpl on each get call by combining a RemoteFeelingsRepo with a
 * SyncManager, each taken from its own held provider.
 */
package com.ixtevo.android.data.feelings;

import com.ixtevo.android.syncutility.SyncManager;

import javax.inject.Provider;

public final class FeelingsRepoImpl_Factory implements Provider<FeelingsRepoImpl> {
  public final Provider<RemoteFeelingsRepo> remoteFeelingsRepoProvider;

  public final Provider<SyncManager> syncManagerProvider;

  /**
   * Only stores the providers; a null one fails later, with a NullPointerException inside get.
   */
  public FeelingsRepoImpl_Factory(Provider<RemoteFeelingsRepo> remoteFeelingsRepoProvider,
      Provider<SyncManager> syncManagerProvider) {
    this.remoteFeelingsRepoProvider = remoteFeelingsRepoProvider;
    this.syncManagerProvider = syncManagerProvider;
  }

  @Override
  public FeelingsRepoImpl get() {
    // The remote repo is fetched before the SyncManager, following Java's left-to-right argument
    // order.
    return new FeelingsRepoImpl(remoteFeelingsRepoProvider.get(), syncManagerProvider.get());
  }
}
