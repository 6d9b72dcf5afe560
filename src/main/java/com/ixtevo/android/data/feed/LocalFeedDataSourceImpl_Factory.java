/*
 * Builds a new LocalFeedDataSourceImpl on each get call from three held providers: a Context, an
 * AppFileManager and a PreferenceManager.
 */
package com.ixtevo.android.data.feed;

import android.content.Context;

import com.ixtevo.android.utilities.managers.AppFileManager;
import com.ixtevo.android.utilities.managers.PreferenceManager;

import javax.inject.Provider;

public final class LocalFeedDataSourceImpl_Factory implements Provider<LocalFeedDataSourceImpl> {
  public final Provider<Context> contextProvider;

  public final Provider<AppFileManager> appFileManagerProvider;

  public final Provider<PreferenceManager> preferenceManagerProvider;

  /**
   * No provider is called here, so a null argument goes unnoticed until get runs and throws a
   * NullPointerException.
   */
  public LocalFeedDataSourceImpl_Factory(Provider<Context> contextProvider,
      Provider<AppFileManager> appFileManagerProvider,
      Provider<PreferenceManager> preferenceManagerProvider) {
    this.contextProvider = contextProvider;
    this.appFileManagerProvider = appFileManagerProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
  }

  @Override
  public LocalFeedDataSourceImpl get() {
    // The Context, the AppFileManager and the PreferenceManager are fetched in that order. If one
    // provider throws, the ones after it are never called.
    return new LocalFeedDataSourceImpl(contextProvider.get(), appFileManagerProvider.get(), preferenceManagerProvider.get());
  }
}
