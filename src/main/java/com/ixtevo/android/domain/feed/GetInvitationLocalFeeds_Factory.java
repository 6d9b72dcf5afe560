/*
 * Assembles GetInvitationLocalFeeds from four dependencies: a Context, a PreferenceManager, the
 * concrete FamRepositoryImpl and a FeedRepo. Each is stored as a provider and resolved only when
 * get runs, so the factory can be created before any of those objects exist.
 */
package com.ixtevo.android.domain.feed;

import android.content.Context;

import com.ixtevo.android.data.fam.FamRepositoryImpl;
import com.ixtevo.android.data.feed.FeedRepo;
import com.ixtevo.android.utilities.managers.PreferenceManager;

import javax.inject.Provider;

public final class GetInvitationLocalFeeds_Factory implements Provider {
  public final Provider<Context> contextProvider;

  public final Provider<PreferenceManager> preferenceManagerProvider;

  public final Provider<FamRepositoryImpl> famRepositoryProvider;

  public final Provider<FeedRepo> feedRepoProvider;

  public GetInvitationLocalFeeds_Factory(Provider<Context> contextProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<FamRepositoryImpl> famRepositoryProvider, Provider<FeedRepo> feedRepoProvider) {
    this.contextProvider = contextProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.famRepositoryProvider = famRepositoryProvider;
    this.feedRepoProvider = feedRepoProvider;
  }

  @Override
  public Object get() {
    // Providers are called left to right in constructor order. A provider that throws stops
    // construction before the later providers are asked.
    return new GetInvitationLocalFeeds(contextProvider.get(), preferenceManagerProvider.get(), famRepositoryProvider.get(), feedRepoProvider.get());
  }
}
