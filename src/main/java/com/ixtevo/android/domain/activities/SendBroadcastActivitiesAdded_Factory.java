/*
 * Builds a new SendBroadcastActivitiesAdded on each get() call from a DBHelperLogin and a
 * LocalBroadcastManager, each fetched from its own provider when get() runs. The two providers are
 * final and set once in the constructor, so every call draws from the same pair of sources.
 */
package com.ixtevo.android.domain.activities;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixtevo.android.dal.DBHelperLogin;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SendBroadcastActivitiesAdded_Factory implements Provider {
  public final Provider<DBHelperLogin> loginHelperProvider;

  public final Provider<LocalBroadcastManager> localBroadcastManagerProvider;

  public SendBroadcastActivitiesAdded_Factory(Provider<DBHelperLogin> loginHelperProvider,
      Provider<LocalBroadcastManager> localBroadcastManagerProvider) {
    this.loginHelperProvider = loginHelperProvider;
    this.localBroadcastManagerProvider = localBroadcastManagerProvider;
  }

  @Override
  public Object get() {
    // Providers are called left to right, so the login helper first; if it throws, the broadcast
    // manager is never requested.
    return new SendBroadcastActivitiesAdded(loginHelperProvider.get(), localBroadcastManagerProvider.get());
  }
}
