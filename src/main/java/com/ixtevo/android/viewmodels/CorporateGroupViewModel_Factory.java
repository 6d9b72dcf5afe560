/*
 * Creates a CorporateGroupViewModel per get() call. It resolves the stored
 * DeleteStatusNotifications provider at that moment and passes the instance to the new view
 * model's constructor.
 */
package com.ixtevo.android.viewmodels;

import com.ixtevo.android.domain.notification.DeleteStatusNotifications;

import javax.inject.Provider;

public final class CorporateGroupViewModel_Factory implements Provider {
  public final Provider<DeleteStatusNotifications> deleteStatusNotificationsProvider;

  public CorporateGroupViewModel_Factory(
      Provider<DeleteStatusNotifications> deleteStatusNotificationsProvider) {
    this.deleteStatusNotificationsProvider = deleteStatusNotificationsProvider;
  }

  @Override
  public Object get() {
    return new CorporateGroupViewModel(deleteStatusNotificationsProvider.get());
  }
}
