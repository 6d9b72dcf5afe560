/*
 * Combines a FeedRepo and a GetLocalFeeds into a new GetInitialFeeds on each get call. Both values
 * are pulled from providers at that moment.
 */
package com.ixtevo.android.domain.feed;

import com.ixtevo.android.data.feed.FeedRepo;

import javax.inject.Provider;

public final class GetInitialFeeds_Factory implements Provider {
  public final Provider<FeedRepo> repoProvider;

  public final Provider<GetLocalFeeds> localFeedsProvider;

  public GetInitialFeeds_Factory(Provider<FeedRepo> repoProvider,
      Provider<GetLocalFeeds> localFeedsProvider) {
    this.repoProvider = repoProvider;
    this.localFeedsProvider = localFeedsProvider;
  }

  @Override
  public Object get() {
    // Because the raw Provider is implemented, get returns Object and callers cast it.
    return new GetInitialFeeds(repoProvider.get(), localFeedsProvider.get());
  }
}
