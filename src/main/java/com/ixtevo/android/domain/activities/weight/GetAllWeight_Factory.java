/*
 * Supplies GetAllWeight objects. Each one is built by get() from a value drawn from the stored
 * WeightRepo provider at call time, not at construction.
 */
package com.ixtevo.android.domain.activities.weight;

import com.ixtevo.android.data.activities.WeightRepo;

import javax.inject.Provider;

public final class GetAllWeight_Factory implements Provider<GetAllWeight> {
  public final Provider<WeightRepo> weightRepoProvider;

  public GetAllWeight_Factory(
      Provider<WeightRepo> weightRepoProvider) {
    this.weightRepoProvider = weightRepoProvider;
  }

  @Override
  public GetAllWeight get() {
    return new GetAllWeight( weightRepoProvider.get());
  }
}
