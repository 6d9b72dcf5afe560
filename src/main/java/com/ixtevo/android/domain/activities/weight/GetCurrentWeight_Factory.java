/*
 * Supplies GetCurrentWeight objects. The WeightRepo provider is stored as given and is only
 * queried inside get(), once per new GetCurrentWeight it builds.
 */
package com.ixtevo.android.domain.activities.weight;

import com.ixtevo.android.data.activities.WeightRepo;

import javax.inject.Provider;

public final class GetCurrentWeight_Factory implements Provider<GetCurrentWeight> {
  public final Provider<WeightRepo> weightRepoProvider;

  public GetCurrentWeight_Factory(
      Provider<WeightRepo> weightRepoProvider) {
    this.weightRepoProvider = weightRepoProvider;
  }

  @Override
  public GetCurrentWeight get() {
    return new GetCurrentWeight( weightRepoProvider.get());
  }
}
