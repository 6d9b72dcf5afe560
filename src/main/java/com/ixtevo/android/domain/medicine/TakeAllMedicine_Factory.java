/*
 * Builds TakeAllMedicine from a Context, a MedRepo and a ShowRefillNotification, the same three
 * dependencies as TakeMedicine_Factory and UnTakeAllMedicine_Factory. On each get call the three
 * providers are asked in that order and a new object is returned.
 */
package com.ixtevo.android.domain.medicine;

import android.content.Context;

import com.ixtevo.android.data.medicine.MedRepo;

import javax.inject.Provider;

public final class TakeAllMedicine_Factory implements Provider {
  public final Provider<Context> contextProvider;

  public final Provider<MedRepo> repoProvider;

  public final Provider<ShowRefillNotification> notificationProvider;

  public TakeAllMedicine_Factory(Provider<Context> contextProvider, Provider<MedRepo> repoProvider,
      Provider<ShowRefillNotification> notificationProvider) {
    this.contextProvider = contextProvider;
    this.repoProvider = repoProvider;
    this.notificationProvider = notificationProvider;
  }

  @Override
  public Object get() {
    return new TakeAllMedicine(contextProvider.get(), repoProvider.get(), notificationProvider.get());
  }
}
