/*
 * Supplies BadgeDetailsViewModel objects. The GenerateExternalAppIntent provider is stored
 * unresolved, and every call to get() fetches an instance from it and wraps it in a freshly
 * constructed view model.
 */
package com.ixtevo.android.viewmodels;

import com.ixtevo.android.domain.share.GenerateExternalAppIntent;

import javax.inject.Provider;

public final class BadgeDetailsViewModel_Factory implements Provider {
  public final Provider<GenerateExternalAppIntent> generateExternalAppIntentProvider;

  public BadgeDetailsViewModel_Factory(
      Provider<GenerateExternalAppIntent> generateExternalAppIntentProvider) {
    this.generateExternalAppIntentProvider = generateExternalAppIntentProvider;
  }

  @Override
  public Object get() {
    return new BadgeDetailsViewModel(generateExternalAppIntentProvider.get());
  }
}
