/*
 * Builds a new SleepLocalDataSourceImpl on each get call, handing it the Context the held provider
 * returns.
 */
package com.ixtevo.android.data.activities;

import android.content.Context;

import javax.inject.Provider;

public final class SleepLocalDataSourceImpl_Factory implements Provider<SleepLocalDataSourceImpl> {
  public final Provider<Context> contextProvider;

  public SleepLocalDataSourceImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SleepLocalDataSourceImpl get() {
    // The Context is resolved per call, not at construction, so the factory can be built before
    // any Context exists.
    return new SleepLocalDataSourceImpl(contextProvider.get());
  }
}
