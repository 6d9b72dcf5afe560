/*
 * Builds a new FeedRepoImpl on each get call by combining a LocalFeedDataSource and a
 * RemoteFeedDataSource, each taken from its own held provider.
 */
package com.ixtevo.android.data.feed;

import javax.inject.Provider;

public final class FeedRepoImpl_Factory implements Provider<FeedRepoImpl> {
  public final Provider<LocalFeedDataSource> localFeedDataSourceProvider;

  public final Provider<RemoteFeedDataSource> remoteFeedDataSourceProvider;

  /**
   * Only stores the providers; a null one fails later, with a NullPointerException inside get.
   */
  public FeedRepoImpl_Factory(Provider<LocalFeedDataSource> localFeedDataSourceProvider,
      Provider<RemoteFeedDataSource> remoteFeedDataSourceProvider) {
    this.localFeedDataSourceProvider = localFeedDataSourceProvider;
    this.remoteFeedDataSourceProvider = remoteFeedDataSourceProvider;
  }

  @Override
  public FeedRepoImpl get() {
    // The local source is fetched before the remote one, following Java's left-to-right argument
    // order.
    return new FeedRepoImpl(localFeedDataSourceProvider.get(), remoteFeedDataSourceProvider.get());
  }
}
