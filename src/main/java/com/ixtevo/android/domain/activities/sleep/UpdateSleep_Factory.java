/*
 * Builds a new UpdateSleep on each get() call from a Context, a SleepRepo and a SyncManager. Each
 * input is fetched from its own final provider, set in the constructor, so no input is stored
 * between calls.
 */
package com.ixtevo.android.domain.activities.sleep;

import android.content.Context;

import com.ixtevo.android.data.activities.SleepRepo;
import com.ixtevo.android.syncutility.SyncManager;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UpdateSleep_Factory implements Provider {
  public final Provider<Context> contextProvider;

  public final Provider<SleepRepo> sleepRepoProvider;

  public final Provider<SyncManager> syncManagerProvider;

  public UpdateSleep_Factory(Provider<Context> contextProvider,
      Provider<SleepRepo> sleepRepoProvider, Provider<SyncManager> syncManagerProvider) {
    this.contextProvider = contextProvider;
    this.sleepRepoProvider = sleepRepoProvider;
    this.syncManagerProvider = syncManagerProvider;
  }

  @Override
  public Object get() {
    // Providers are called left to right in constructor order; if any of them throws, no
    // UpdateSleep is built.
    return new UpdateSleep(contextProvider.get(), sleepRepoProvider.get(), syncManagerProvider.get());
  }
}
