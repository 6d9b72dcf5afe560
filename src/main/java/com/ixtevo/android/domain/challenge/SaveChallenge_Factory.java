/*
 * Supplies SaveChallenge objects. The ChallengeRepo provider is kept as given and queried once per
 * get() call to build a new SaveChallenge.
 */
package com.ixtevo.android.domain.challenge;

import com.ixtevo.android.data.challenge.ChallengeRepo;

import javax.inject.Provider;

public final class SaveChallenge_Factory implements Provider<SaveChallenge> {
  public final Provider<ChallengeRepo> challengeRepoProvider;

  public SaveChallenge_Factory(Provider<ChallengeRepo> challengeRepoProvider) {
    this.challengeRepoProvider = challengeRepoProvider;
  }

  @Override
  public SaveChallenge get() {
    return new SaveChallenge(challengeRepoProvider.get());
  }
}
