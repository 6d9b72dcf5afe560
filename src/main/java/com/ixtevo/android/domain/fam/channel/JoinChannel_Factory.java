/*
 * Builds a JoinChannel from a FamRepository and a SyncManager. Each get call asks both stored
 * providers for a value, so every call returns a separate JoinChannel and the factory caches
 * nothing.
 */
package com.ixtevo.android.domain.fam.channel;

import com.ixtevo.android.data.fam.FamRepository;
import com.ixtevo.android.syncutility.SyncManager;

import javax.inject.Provider;

public final class JoinChannel_Factory implements Provider {
  public final Provider<FamRepository> repositoryProvider;

  public final Provider<SyncManager> syncManagerProvider;

  public JoinChannel_Factory(Provider<FamRepository> repositoryProvider,
      Provider<SyncManager> syncManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.syncManagerProvider = syncManagerProvider;
  }

  @Override
  public Object get() {
    // The repository provider is asked first, then the sync manager provider, because Java
    // evaluates arguments left to right.
    return new JoinChannel(repositoryProvider.get(), syncManagerProvider.get());
  }
}
