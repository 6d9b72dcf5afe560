/*
 * Builds a new GetAllSleep on each get() call, wrapping the SleepRepo that sleepRepoProvider
 * yields at that moment.
 */
package com.ixtevo.android.domain.activities.sleep;

import com.ixtevo.android.data.activities.SleepRepo;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetAllSleep_Factory implements Provider {
  public final Provider<SleepRepo> sleepRepoProvider;

  public GetAllSleep_Factory(Provider<SleepRepo> sleepRepoProvider) {
    this.sleepRepoProvider = sleepRepoProvider;
  }

  @Override
  public Object get() {
    // No result is cached, so every call returns a separate GetAllSleep.
    return new GetAllSleep(sleepRepoProvider.get());
  }
}
