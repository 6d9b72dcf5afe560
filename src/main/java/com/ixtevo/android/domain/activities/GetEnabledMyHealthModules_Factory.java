/*
 * Builds a new GetEnabledMyHealthModules on each get() call, passing it the Context that
 * contextProvider yields at that moment.
 */
package com.ixtevo.android.domain.activities;

import android.content.Context;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetEnabledMyHealthModules_Factory implements Provider {
  public final Provider<Context> contextProvider;

  public GetEnabledMyHealthModules_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    // No instance is cached, so two calls give two separate objects.
    return new GetEnabledMyHealthModules(contextProvider.get());
  }
}
