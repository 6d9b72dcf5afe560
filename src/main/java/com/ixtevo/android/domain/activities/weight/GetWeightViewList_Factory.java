/*
 * Supplies GetWeightViewList objects from a Context provider and a GetAllWeight provider.
 */
package com.ixtevo.android.domain.activities.weight;

import android.content.Context;

import javax.inject.Provider;

public final class GetWeightViewList_Factory implements Provider<GetWeightViewList> {
  public final Provider<Context> contextProvider;

  public final Provider<GetAllWeight> getAllWeightProvider;

  public GetWeightViewList_Factory(
      Provider<Context> contextProvider,
      Provider<GetAllWeight> getAllWeightProvider) {
    this.contextProvider = contextProvider;
    this.getAllWeightProvider = getAllWeightProvider;
  }

  /**
   * Both providers are read on every call, in argument order. GetAllWeight_Factory can serve as
   * the second provider, which ties this chain to a WeightRepo.
   */
  @Override
  public GetWeightViewList get() {
    return new GetWeightViewList(contextProvider.get(), getAllWeightProvider.get());
  }
}
