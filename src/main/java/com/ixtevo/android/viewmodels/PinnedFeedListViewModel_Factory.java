/*
 * Produces PinnedFeedListViewModel objects. The constructor stores the GenerateExternalAppIntent
 * provider, and each get() call resolves it and passes the result to a new view model.
 */
package com.ixtevo.android.viewmodels;

import com.ixtevo.android.domain.share.GenerateExternalAppIntent;

import javax.inject.Provider;

public final class PinnedFeedListViewModel_Factory implements Provider {
  public final Provider<GenerateExternalAppIntent> generateExternalAppIntentProvider;

  public PinnedFeedListViewModel_Factory(
      Provider<GenerateExternalAppIntent> generateExternalAppIntentProvider) {
    this.generateExternalAppIntentProvider = generateExternalAppIntentProvider;
  }

  @Override
  public Object get() {
    return new PinnedFeedListViewModel(generateExternalAppIntentProvider.get());
  }
}
