/*
 * Supplies SendFeedReached objects backed by an InteractionStatsRepository. The repository is
 * fetched from its provider at each get call rather than once at construction.
 */
package com.ixtevo.android.domain.feed;

import com.ixtevo.android.repository.InteractionStatsRepository;

import javax.inject.Provider;

public final class SendFeedReached_Factory implements Provider {
  public final Provider<InteractionStatsRepository> repositoryProvider;

  public SendFeedReached_Factory(Provider<InteractionStatsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public Object get() {
    return new SendFeedReached(repositoryProvider.get());
  }
}
