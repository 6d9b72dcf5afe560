/*
 * Creates UnTakeMedicine from a MedRepo alone. Unlike the other take and untake factories, it has
 * no Context or ShowRefillNotification provider.
 */
package com.ixtevo.android.domain.medicine;

import com.ixtevo.android.data.medicine.MedRepo;

import javax.inject.Provider;

public final class UnTakeMedicine_Factory implements Provider {
  public final Provider<MedRepo> repoProvider;

  public UnTakeMedicine_Factory(Provider<MedRepo> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public Object get() {
    return new UnTakeMedicine(repoProvider.get());
  }
}
