/*
 * Builds a new AchievementLocalSourceImpl on each get call from two held providers, one for a
 * Context and one for an AppFileManager.
 */
package com.ixtevo.android.data.badge;

import android.content.Context;

import com.ixtevo.android.utilities.managers.AppFileManager;

import javax.inject.Provider;

public final class AchievementLocalSourceImpl_Factory implements Provider<AchievementLocalSourceImpl> {
  public final Provider<Context> contextProvider;

  public final Provider<AppFileManager> appFileManagerProvider;

  /**
   * Only stores the providers; a null one fails later, with a NullPointerException inside get.
   */
  public AchievementLocalSourceImpl_Factory(Provider<Context> contextProvider,
      Provider<AppFileManager> appFileManagerProvider) {
    this.contextProvider = contextProvider;
    this.appFileManagerProvider = appFileManagerProvider;
  }

  @Override
  public AchievementLocalSourceImpl get() {
    // The Context provider is called before the AppFileManager provider, since Java evaluates
    // arguments left to right.
    return new AchievementLocalSourceImpl(contextProvider.get(), appFileManagerProvider.get());
  }
}
