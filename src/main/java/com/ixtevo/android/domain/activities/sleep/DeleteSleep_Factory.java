/*
 * Builds a new DeleteSleep on each get() call from a Context, a SleepRepo and a SyncManager, each
 * fetched from its own final provider at call time. No instance is kept between calls.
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
public final class DeleteSleep_Factory implements Provider {
  public final Provider<Context> contextProvider;

  public final Provider<SleepRepo> sleepRepoProvider;

  public final Provider<SyncManager> syncManagerProvider;

  public DeleteSleep_Factory(Provider<Context> contextProvider,
      Provider<SleepRepo> sleepRepoProvider, Provider<SyncManager> syncManagerProvider) {
    this.contextProvider = contextProvider;
    this.sleepRepoProvider = sleepRepoProvider;
    this.syncManagerProvider = syncManagerProvider;
  }

  @Override
  public Object get() {
    // Providers are called in constructor-parameter order, and a failure in any of them ends the
    // call before DeleteSleep is created.
    return new DeleteSleep(contextProvider.get(), sleepRepoProvider.get(), syncManagerProvider.get());
  }
}
