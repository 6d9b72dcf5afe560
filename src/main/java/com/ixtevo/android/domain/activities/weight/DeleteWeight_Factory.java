/*
 * Supplies DeleteWeight objects from providers of a Context, a WeightRepo and a SyncManager. Each
 * get() call builds a new DeleteWeight from one value of each.
 */
package com.ixtevo.android.domain.activities.weight;

import android.content.Context;

import com.ixtevo.android.data.activities.WeightRepo;
import com.ixtevo.android.syncutility.SyncManager;

import javax.inject.Provider;

public final class DeleteWeight_Factory implements Provider<DeleteWeight> {
  public final Provider<Context> contextProvider;

  public final Provider<WeightRepo> weightRepoProvider;

  public final Provider<SyncManager> syncManagerProvider;

  /**
   * Nothing here checks for null, so a null provider only shows up as a NullPointerException when
   * get() is called later.
   */
  public DeleteWeight_Factory(
      Provider<Context> contextProvider,
      Provider<WeightRepo> weightRepoProvider,
      Provider<SyncManager> syncManagerProvider) {
    this.contextProvider = contextProvider;
    this.weightRepoProvider = weightRepoProvider;
    this.syncManagerProvider = syncManagerProvider;
  }

  @Override
  public DeleteWeight get() {
    return new DeleteWeight(contextProvider.get(), weightRepoProvider.get(), syncManagerProvider.get());
  }
}
