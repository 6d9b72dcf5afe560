/*
 * Builds a GroupJoinDialogViewModel per get() call, passing it the JoinChannel instance the stored
 * provider returns at that moment.
 */
package com.ixtevo.android.viewmodels;

import com.ixtevo.android.domain.fam.channel.JoinChannel;

import javax.inject.Provider;

public final class GroupJoinDialogViewModel_Factory implements Provider {
  public final Provider<JoinChannel> joinChannelProvider;

  public GroupJoinDialogViewModel_Factory(Provider<JoinChannel> joinChannelProvider) {
    this.joinChannelProvider = joinChannelProvider;
  }

  @Override
  public Object get() {
    return new GroupJoinDialogViewModel(joinChannelProvider.get());
  }
}
