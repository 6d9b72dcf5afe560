/*
 * Wraps the FeedRepo from its provider in a new GetMedicineLocalFeeds on every get call. It has
 * the same single-dependency shape as DisableInvitationListTile_Factory.
 */
package com.ixtevo.android.domain.feed;

import com.ixtevo.android.data.feed.FeedRepo;

import javax.inject.Provider;

public final class GetMedicineLocalFeeds_Factory implements Provider {
  public final Provider<FeedRepo> repoProvider;

  public GetMedicineLocalFeeds_Factory(Provider<FeedRepo> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public Object get() {
    return new GetMedicineLocalFeeds(repoProvider.get());
  }
}
