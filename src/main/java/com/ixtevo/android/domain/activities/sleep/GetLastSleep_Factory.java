/*
 * Builds a new GetLastSleep on each get() call from the SleepRepo that sleepRepoProvider yields
 * then.
 */
package com.ixtevo.android.domain.activities.sleep;

import com.ixtevo.android.data.activities.SleepRepo;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetLastSleep_Factory implements Provider {
  public final Provider<SleepRepo> sleepRepoProvider;

  public GetLastSleep_Factory(Provider<SleepRepo> sleepRepoProvider) {
    this.sleepRepoProvider = sleepRepoProvider;
  }

  @Override
  public Object get() {
    // Each call gives a fresh object, because the factory keeps only the provider.
    return new GetLastSleep(sleepRepoProvider.get());
  }
}
