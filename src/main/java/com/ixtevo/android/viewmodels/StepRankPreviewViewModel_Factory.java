/*
 * Builds a StepRankPreviewViewModel on demand: each get() call pulls a GenerateExternalAppIntent
 * from the stored provider at that moment and passes it to the constructor, so this factory caches
 * nothing.
 */
package com.ixtevo.android.viewmodels;

import com.ixtevo.android.domain.share.GenerateExternalAppIntent;

import javax.inject.Provider;

public final class StepRankPreviewViewModel_Factory implements Provider<StepRankPreviewViewModel> {
  public final Provider<GenerateExternalAppIntent> generateAppIntentProvider;

  public StepRankPreviewViewModel_Factory(Provider<GenerateExternalAppIntent> generateAppIntentProvider) {
    this.generateAppIntentProvider = generateAppIntentProvider;
  }

  @Override
  public StepRankPreviewViewModel get() {
    return new StepRankPreviewViewModel(generateAppIntentProvider.get());
  }
}
