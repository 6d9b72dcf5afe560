/*
 * Produces a new BloodPressureViewModel on every get(), resolving the
 * ClearAndReadNotificationByReferenceID provider only at that point, so each view model gets
 * whatever instance the provider yields then; nothing is cached here.
 */
package com.ixtevo.android.viewmodels.activities;

import com.ixtevo.android.domain.notification.ClearAndReadNotificationByReferenceID;

import javax.inject.Provider;

public final class BloodPressureViewModel_Factory implements Provider<BloodPressureViewModel> {
  public final Provider<ClearAndReadNotificationByReferenceID> clearNotificationProvider;

  public BloodPressureViewModel_Factory(
      Provider<ClearAndReadNotificationByReferenceID> clearNotificationProvider) {
    this.clearNotificationProvider = clearNotificationProvider;
  }

  @Override
  public BloodPressureViewModel get() {
    return new BloodPressureViewModel(clearNotificationProvider.get());
  }
}
