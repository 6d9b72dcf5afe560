/*
 * Builds SendPromotionalInfo from an AppDispatcher and a SyncManager, asking both providers on
 * each get call.
 */
package com.ixtevo.android.domain.feed;

import com.ixtevo.android.data.AppDispatcher;
import com.ixtevo.android.syncutility.SyncManager;

import javax.inject.Provider;

public final class SendPromotionalInfo_Factory implements Provider {
  public final Provider<AppDispatcher> dispatcherProvider;

  public final Provider<SyncManager> syncManagerProvider;

  public SendPromotionalInfo_Factory(Provider<AppDispatcher> dispatcherProvider,
      Provider<SyncManager> syncManagerProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.syncManagerProvider = syncManagerProvider;
  }

  @Override
  public Object get() {
    // The dispatcher comes first and the sync manager second. Both are passed by position, so this
    // order must match the constructor's parameters.
    return new SendPromotionalInfo(dispatcherProvider.get(), syncManagerProvider.get());
  }
}
