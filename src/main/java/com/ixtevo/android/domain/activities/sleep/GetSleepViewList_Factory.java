/*
 * Builds a new GetSleepViewList on each get() call from a Context and a GetAllSleep. Each comes
 * from its own final provider, which is asked again on every call.
 */
package com.ixtevo.android.domain.activities.sleep;

import android.content.Context;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetSleepViewList_Factory implements Provider {
  public final Provider<Context> contextProvider;

  public final Provider<GetAllSleep> getAllSleepProvider;

  public GetSleepViewList_Factory(Provider<Context> contextProvider,
      Provider<GetAllSleep> getAllSleepProvider) {
    this.contextProvider = contextProvider;
    this.getAllSleepProvider = getAllSleepProvider;
  }

  @Override
  public Object get() {
    // The Context is requested before GetAllSleep, so an exception from contextProvider means
    // getAllSleepProvider is not called.
    return new GetSleepViewList(contextProvider.get(), getAllSleepProvider.get());
  }
}
