/*
 * Builds FamTimelineViewModel objects on request. The GenerateExternalAppIntent provider is held
 * by the constructor, and each get() call resolves it and hands the result to a newly created view
 * model.
 */
package com.ixtevo.android.viewmodels;

import com.ixtevo.android.domain.share.GenerateExternalAppIntent;

import javax.inject.Provider;

public final class FamTimelineViewModel_Factory implements Provider {
  public final Provider<GenerateExternalAppIntent> generateExternalAppIntentProvider;

  public FamTimelineViewModel_Factory(
      Provider<GenerateExternalAppIntent> generateExternalAppIntentProvider) {
    this.generateExternalAppIntentProvider = generateExternalAppIntentProvider;
  }

  @Override
  public Object get() {
    return new FamTimelineViewModel(generateExternalAppIntentProvider.get());
  }
}
