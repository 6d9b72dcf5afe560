/*
 * A javax.inject Provider that builds a new PreferenceManagerImpl on each get, using the Context
 * taken from contextProvider at that moment.
 */
package com.ixtevo.android.utilities.managers;

import android.content.Context;

import javax.inject.Provider;

public final class PreferenceManagerImpl_Factory implements Provider<PreferenceManagerImpl> {
  public final Provider<Context> contextProvider;

  public PreferenceManagerImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PreferenceManagerImpl get() {
    return new PreferenceManagerImpl(contextProvider.get());
  }
}
