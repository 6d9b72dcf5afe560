/*
 * Builds a new ChallengeRepoImpl on each get call by combining a LocalChallengeRepo and a
 * RemoteChallengeRepo, each taken from its own held provider.
 */
package com.ixtevo.android.data.challenge;

import javax.inject.Provider;

public final class ChallengeRepoImpl_Factory implements Provider<ChallengeRepoImpl> {
  public final Provider<LocalChallengeRepo> localChallengeRepoProvider;

  public final Provider<RemoteChallengeRepo> remoteChallengeRepoProvider;

  /**
   * Only stores the providers; a null one fails later, with a NullPointerException inside get.
   */
  public ChallengeRepoImpl_Factory(Provider<LocalChallengeRepo> localChallengeRepoProvider,
      Provider<RemoteChallengeRepo> remoteChallengeRepoProvider) {
    this.localChallengeRepoProvider = localChallengeRepoProvider;
    this.remoteChallengeRepoProvider = remoteChallengeRepoProvider;
  }

  @Override
  public ChallengeRepoImpl get() {
    // The local repo is fetched before the remote one, following Java's left-to-right argument
    // order.
    return new ChallengeRepoImpl(localChallengeRepoProvider.get(), remoteChallengeRepoProvider.get());
  }
}
