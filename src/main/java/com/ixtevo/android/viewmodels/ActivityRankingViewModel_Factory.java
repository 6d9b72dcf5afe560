/*
 * Builds an ActivityRankingViewModel on demand: the constructor keeps the
 * GenerateExternalAppIntent provider, and each get() call asks that provider for an instance and
 * passes it to a new view model.
 */
package com.ixtevo.android.viewmodels;

import com.ixtevo.android.domain.share.GenerateExternalAppIntent;

import javax.inject.Provider;

public final class ActivityRankingViewModel_Factory implements Provider {
  public final Provider<GenerateExternalAppIntent> generateExternalAppIntentProvider;

  public ActivityRankingViewModel_Factory(
      Provider<GenerateExternalAppIntent> generateExternalAppIntentProvider) {
    this.generateExternalAppIntentProvider = generateExternalAppIntentProvider;
  }

  @Override
  public Object get() {
    return new ActivityRankingViewModel(generateExternalAppIntentProvider.get());
  }
}
