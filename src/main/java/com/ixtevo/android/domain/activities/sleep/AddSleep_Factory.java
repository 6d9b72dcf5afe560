/*
 * Builds a new AddSleep on each get() call from a Context, a SleepRepo, a SyncManager and a
 * SendBroadcastActivitiesAdded. The four final providers are set once in the constructor and asked
 * again on every call, so the factory never holds a built input or result. This mirrors the
 * exercise add path, with SleepRepo in place of ExerciseRepo.
 */
package com.ixtevo.android.domain.activities.sleep;

import android.content.Context;

import com.ixtevo.android.data.activities.SleepRepo;
import com.ixtevo.android.domain.activities.SendBroadcastActivitiesAdded;
import com.ixtevo.android.syncutility.SyncManager;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AddSleep_Factory implements Provider {
  public final Provider<Context> contextProvider;

  public final Provider<SleepRepo> sleepRepoProvider;

  public final Provider<SyncManager> syncManagerProvider;

  public final Provider<SendBroadcastActivitiesAdded> sendBroadcastActivitiesAddedProvider;

  public AddSleep_Factory(Provider<Context> contextProvider, Provider<SleepRepo> sleepRepoProvider,
      Provider<SyncManager> syncManagerProvider,
      Provider<SendBroadcastActivitiesAdded> sendBroadcastActivitiesAddedProvider) {
    this.contextProvider = contextProvider;
    this.sleepRepoProvider = sleepRepoProvider;
    this.syncManagerProvider = syncManagerProvider;
    this.sendBroadcastActivitiesAddedProvider = sendBroadcastActivitiesAddedProvider;
  }

  @Override
  public Object get() {
    // Arguments are fetched left to right; if an earlier provider throws, the later ones are not
    // called and no AddSleep is created.
    return new AddSleep(contextProvider.get(), sleepRepoProvider.get(), syncManagerProvider.get(), sendBroadcastActivitiesAddedProvider.get());
  }
}
