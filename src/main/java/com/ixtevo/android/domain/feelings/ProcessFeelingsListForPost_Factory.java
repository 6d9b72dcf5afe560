/*
 * Creates ProcessFeelingsListForPost from a Context fetched on each get call. The Context is its
 * only dependency, and the factory keeps nothing but the provider.
 */
package com.ixtevo.android.domain.feelings;

import android.content.Context;

import javax.inject.Provider;

public final class ProcessFeelingsListForPost_Factory implements Provider {
  public final Provider<Context> contextProvider;

  public ProcessFeelingsListForPost_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    return new ProcessFeelingsListForPost(contextProvider.get());
  }
}
