package com.ixtevo.android.domain.medicine;

import android.content.Context;

import com.ixtevo.android.data.medicine.MedRepo;

import javax.inject.Provider;

/**
 * Creates TakeMedicine from a Context, a MedRepo and a ShowRefillNotification. The single-item
 * version shares its dependency set with TakeAllMedicine_Factory.
 */
public final class TakeMedicine_Factory implements Provider {
  public final Provider<Context> contextProvider;

  public final Provider<MedRepo> repoProvider;

  public final Provider<ShowRefillNotification> notificationProvider;

  public TakeMedicine_Factory(Provider<Context> contextProvider, Provider<MedRepo> repoProvider,
      Provider<ShowRefillNotification> notificationProvider) {
    this.contextProvider = contextProvider;
    this.repoProvider = repoProvider;
    this.notificationProvider = notificationProvider;
  }

  @Override
  public Object get() {
    // Providers are resolved left to right per call, so each TakeMedicine gets whatever each
    // provider returns at that moment.
    return new TakeMedicine(contextProvider.get(), repoProvider.get(), notificationProvider.get());
  }
}
