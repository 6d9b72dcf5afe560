package com.ixtevo.android.domain.medicine;

import android.content.Context;

import com.ixtevo.android.data.medicine.MedRepo;

import javax.inject.Provider;

/**
 * Builds UnTakeAllMedicine from a Context, a MedRepo and a ShowRefillNotification, the same set
 * TakeAllMedicine_Factory uses. Unlike UnTakeMedicine_Factory, it also needs the context and the
 * refill notification.
 */
public final class UnTakeAllMedicine_Factory implements Provider {
  public final Provider<Context> contextProvider;

  public final Provider<MedRepo> repoProvider;

  public final Provider<ShowRefillNotification> notificationProvider;

  public UnTakeAllMedicine_Factory(Provider<Context> contextProvider,
      Provider<MedRepo> repoProvider,
      Provider<ShowRefillNotification> notificationProvider) {
    this.contextProvider = contextProvider;
    this.repoProvider = repoProvider;
    this.notificationProvider = notificationProvider;
  }

  @Override
  public Object get() {
    // The three providers are asked in constructor order on every get call, and a new object is
    // returned each time.
    return new UnTakeAllMedicine(contextProvider.get(), repoProvider.get(), notificationProvider.get());
  }
}
