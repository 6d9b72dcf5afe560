/*
 * Supplies GetViewDataForAddWeight objects built around a GetCurrentWeight.
 * GetCurrentWeight_Factory in this package is itself a Provider<GetCurrentWeight>, so the two can
 * be chained back to a WeightRepo.
 */
package com.ixtevo.android.domain.activities.weight;

import javax.inject.Provider;

public final class GetViewDataForAddWeight_Factory implements Provider<GetViewDataForAddWeight> {
  public final Provider<GetCurrentWeight> getCurrentWeightProvider;

  public GetViewDataForAddWeight_Factory(
      Provider<GetCurrentWeight> getCurrentWeightProvider) {
    this.getCurrentWeightProvider = getCurrentWeightProvider;
  }

  @Override
  public GetViewDataForAddWeight get() {
    return new GetViewDataForAddWeight(getCurrentWeightProvider.get());
  }
}
