/*
 * Creates PublicGroupViewModel objects from a LeaveChannel provider and a JoinChannel provider. On
 * every call, get() resolves leave first, then join, and passes both to a new view model.
 */
package com.ixtevo.android.viewmodels;

import com.ixtevo.android.domain.fam.channel.JoinChannel;
import com.ixtevo.android.domain.fam.channel.LeaveChannel;

import javax.inject.Provider;

public final class PublicGroupViewModel_Factory implements Provider {
  public final Provider<LeaveChannel> leaveChannelProvider;

  public final Provider<JoinChannel> joinChannelProvider;

  public PublicGroupViewModel_Factory(Provider<LeaveChannel> leaveChannelProvider,
      Provider<JoinChannel> joinChannelProvider) {
    this.leaveChannelProvider = leaveChannelProvider;
    this.joinChannelProvider = joinChannelProvider;
  }

  @Override
  public Object get() {
    return new PublicGroupViewModel(leaveChannelProvider.get(), joinChannelProvider.get());
  }
}
