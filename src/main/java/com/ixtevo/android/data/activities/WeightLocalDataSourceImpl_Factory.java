/*
 * Builds a new WeightLocalDataSourceImpl on each get call, handing it the Context the held
 * provider returns.
 */
package com.ixtevo.android.data.activities;

import android.content.Context;

import javax.inject.Provider;

public final class WeightLocalDataSourceImpl_Factory implements Provider<WeightLocalDataSourceImpl> {
  public final Provider<Context> contextProvider;

  public WeightLocalDataSourceImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public WeightLocalDataSourceImpl get() {
    // The Context is resolved per call, not at construction, so nothing is looked up until needed.
    return new WeightLocalDataSourceImpl(contextProvider.get());
  }
}
