/*
 * Creates a BloodGlucoseViewModel for each get() call, handing it a
 * ClearAndReadNotificationByReferenceID obtained from the stored provider at call time; the
 * factory holds no other state and caches nothing.
 */
package com.ixtevo.android.viewmodels.activities;

import com.ixtevo.android.domain.notification.ClearAndReadNotificationByReferenceID;

import javax.inject.Provider;

public final class BloodGlucoseViewModel_Factory implements Provider<BloodGlucoseViewModel> {
  public final Provider<ClearAndReadNotificationByReferenceID> clearNotificationProvider;

  public BloodGlucoseViewModel_Factory(
      Provider<ClearAndReadNotificationByReferenceID> clearNotificationProvider) {
    this.clearNotificationProvider = clearNotificationProvider;
  }

  @Override
  public BloodGlucoseViewModel get() {
    return new BloodGlucoseViewModel(clearNotificationProvider.get());
  }
}
