/*
 * Builds a new GetSelectionList on each get() call from the Context that contextProvider yields at
 * that moment.
 */
package com.ixtevo.android.domain.activities;

import android.content.Context;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetSelectionList_Factory implements Provider {
  public final Provider<Context> contextProvider;

  public GetSelectionList_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    // Nothing is cached, so each call gives a separate instance.
    return new GetSelectionList(contextProvider.get());
  }
}
