/*
 * Wraps the FeedRepo from its single provider in a new DisableInvitationListTile each time get is
 * called.
 */
package com.ixtevo.android.domain.feed;

import com.ixtevo.android.data.feed.FeedRepo;

import javax.inject.Provider;

public final class DisableInvitationListTile_Factory implements Provider {
  public final Provider<FeedRepo> repoProvider;

  public DisableInvitationListTile_Factory(Provider<FeedRepo> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public Object get() {
    return new DisableInvitationListTile(repoProvider.get());
  }
}
