/*
 * Builds AddWeight objects on demand from four injected providers: a Context, a WeightRepo, a
 * SyncManager and a SendBroadcastActivitiesAdded. The constructor only stores the providers. Each
 * get() call pulls one value from each provider and passes them to a new AddWeight.
 */
package com.ixtevo.android.domain.activities.weight;

import android.content.Context;

import com.ixtevo.android.data.activities.WeightRepo;
import com.ixtevo.android.domain.activities.SendBroadcastActivitiesAdded;
import com.ixtevo.android.syncutility.SyncManager;

import javax.inject.Provider;

public final class AddWeight_Factory implements Provider<AddWeight> {
  public final Provider<Context> contextProvider;

  public final Provider<WeightRepo> weightRepoProvider;

  public final Provider<SyncManager> syncManagerProvider;

  public final Provider<SendBroadcastActivitiesAdded> sendBroadcastActivitiesAddedProvider;

  public AddWeight_Factory(
      Provider<Context> contextProvider,
      Provider<WeightRepo> weightRepoProvider,
      Provider<SyncManager> syncManagerProvider,
      Provider<SendBroadcastActivitiesAdded> sendBroadcastActivitiesAddedProvider) {
    this.contextProvider = contextProvider;
    this.weightRepoProvider = weightRepoProvider;
    this.syncManagerProvider = syncManagerProvider;
    this.sendBroadcastActivitiesAddedProvider = sendBroadcastActivitiesAddedProvider;
  }

  /**
   * Java evaluates arguments left to right, so the providers are asked in field order. If one
   * throws, the later ones are not called and no AddWeight is made.
   */
  @Override
  public AddWeight get() {
    return new AddWeight(contextProvider.get(), weightRepoProvider.get(), syncManagerProvider.get(), sendBroadcastActivitiesAddedProvider.get());
  }
}
