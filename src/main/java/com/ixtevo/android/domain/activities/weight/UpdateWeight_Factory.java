/*
 * Supplies UpdateWeight objects from providers of a Context, a WeightRepo and a SyncManager, the
 * same three inputs DeleteWeight_Factory takes.
 */
package com.ixtevo.android.domain.activities.weight;

import android.content.Context;

import com.ixtevo.android.data.activities.WeightRepo;
import com.ixtevo.android.syncutility.SyncManager;

import javax.inject.Provider;

public final class UpdateWeight_Factory implements Provider<UpdateWeight> {
  public final Provider<Context> contextProvider;

  public final Provider<WeightRepo> weightRepoProvider;

  public final Provider<SyncManager> syncManagerProvider;

  public UpdateWeight_Factory(
      Provider<Context> contextProvider,
      Provider<WeightRepo> weightRepoProvider,
      Provider<SyncManager> syncManagerProvider) {
    this.contextProvider = contextProvider;
    this.weightRepoProvider = weightRepoProvider;
    this.syncManagerProvider = syncManagerProvider;
  }

  /**
   * Every call makes a new UpdateWeight. The providers are asked left to right, and an exception
   * from any of them stops construction before the UpdateWeight constructor runs.
   */
  @Override
  public UpdateWeight get() {
    return new UpdateWeight(contextProvider.get(), weightRepoProvider.get(), syncManagerProvider.get());
  }
}
