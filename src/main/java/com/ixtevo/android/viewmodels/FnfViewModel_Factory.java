/*
 * Supplies FnfViewModel instances built from a Context provider and from providers for leaving a
 * corporate group and leaving a channel. Each get() resolves the three providers in that order and
 * constructs a new view model.
 */
package com.ixtevo.android.viewmodels;

import android.content.Context;

import com.ixtevo.android.domain.fam.channel.LeaveChannel;
import com.ixtevo.android.domain.fam.corporate.LeaveCorporateGroup;

import javax.inject.Provider;

public final class FnfViewModel_Factory implements Provider {
  public final Provider<Context> contextProvider;

  public final Provider<LeaveCorporateGroup> leaveCorporateGroupProvider;

  public final Provider<LeaveChannel> leaveChannelProvider;

  public FnfViewModel_Factory(Provider<Context> contextProvider,
      Provider<LeaveCorporateGroup> leaveCorporateGroupProvider,
      Provider<LeaveChannel> leaveChannelProvider) {
    this.contextProvider = contextProvider;
    this.leaveCorporateGroupProvider = leaveCorporateGroupProvider;
    this.leaveChannelProvider = leaveChannelProvider;
  }

  /**
   * There is no caching here: two get() calls yield two distinct view models.
   */
  @Override
  public Object get() {
    return new FnfViewModel(contextProvider.get(), leaveCorporateGroupProvider.get(), leaveChannelProvider.get());
  }
}
