/*
 * Supplies MuteUnMuteFam objects, each built from the SyncManager the stored provider returns at
 * the moment get() is called.
 */
package com.ixtevo.android.domain.fam;

import com.ixtevo.android.syncutility.SyncManager;

import javax.inject.Provider;

public final class MuteUnMuteFam_Factory implements Provider<MuteUnMuteFam> {
  public final Provider<SyncManager> syncManagerProvider;

  public MuteUnMuteFam_Factory(Provider<SyncManager> syncManagerProvider) {
    this.syncManagerProvider = syncManagerProvider;
  }

  @Override
  public MuteUnMuteFam get() {
    return new MuteUnMuteFam(syncManagerProvider.get());
  }
}
