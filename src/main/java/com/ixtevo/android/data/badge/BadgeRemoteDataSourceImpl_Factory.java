/*
 * Builds a new BadgeRemoteDataSourceImpl on each get call, handing it the Context the held
 * provider returns.
 */
package com.ixtevo.android.data.badge;

import android.content.Context;

import javax.inject.Provider;

public final class BadgeRemoteDataSourceImpl_Factory implements Provider<BadgeRemoteDataSourceImpl> {
  public final Provider<Context> contextProvider;

  public BadgeRemoteDataSourceImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BadgeRemoteDataSourceImpl get() {
    // The Context is resolved per call rather than when the factory is created.
    return new BadgeRemoteDataSourceImpl(contextProvider.get());
  }
}
