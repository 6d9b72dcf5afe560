/*
 * Builds a new LocalChallengeRepoImpl on each get call, handing it the PreferenceManager returned
 * by the held provider.
 */
package com.ixtevo.android.data.challenge;

import com.ixtevo.android.utilities.managers.PreferenceManager;

import javax.inject.Provider;

public final class LocalChallengeRepoImpl_Factory implements Provider<LocalChallengeRepoImpl> {
  public final Provider<PreferenceManager> preferenceManagerProvider;

  public LocalChallengeRepoImpl_Factory(Provider<PreferenceManager> preferenceManagerProvider) {
    this.preferenceManagerProvider = preferenceManagerProvider;
  }

  @Override
  public LocalChallengeRepoImpl get() {
    // The PreferenceManager is resolved per call, so this class keeps no reference to one between
    // calls.
    return new LocalChallengeRepoImpl(preferenceManagerProvider.get());
  }
}
