/*
 * Builds GetAboutMeLocalFeed from a PreferenceManager and a Context. The constructor takes the
 * preference manager first, so the fields and parameters list it before the context.
 */
package com.ixtevo.android.domain.feed;

import android.content.Context;

import com.ixtevo.android.utilities.managers.PreferenceManager;

import javax.inject.Provider;

public final class GetAboutMeLocalFeed_Factory implements Provider {
  public final Provider<PreferenceManager> preferenceManagerProvider;

  public final Provider<Context> contextProvider;

  public GetAboutMeLocalFeed_Factory(Provider<PreferenceManager> preferenceManagerProvider,
      Provider<Context> contextProvider) {
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    // Each call yields a new instance, and no result is kept between calls.
    return new GetAboutMeLocalFeed(preferenceManagerProvider.get(), contextProvider.get());
  }
}
