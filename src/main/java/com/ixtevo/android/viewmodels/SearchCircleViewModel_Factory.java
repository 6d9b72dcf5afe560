/*
 * Builds SearchCircleViewModel instances from four providers: an Android Context, leaving a
 * corporate group, leaving a channel and searching fams. The constructor only stores the
 * providers. get() resolves all four in that order and constructs a new view model each time it is
 * called.
 */
package com.ixtevo.android.viewmodels;

import android.content.Context;

import com.ixtevo.android.domain.fam.SearchFam;
import com.ixtevo.android.domain.fam.channel.LeaveChannel;
import com.ixtevo.android.domain.fam.corporate.LeaveCorporateGroup;

import javax.inject.Provider;

public final class SearchCircleViewModel_Factory implements Provider {
  public final Provider<Context> contextProvider;

  public final Provider<LeaveCorporateGroup> leaveCorporateGroupProvider;

  public final Provider<LeaveChannel> leaveChannelProvider;

  public final Provider<SearchFam> searchFamProvider;

  public SearchCircleViewModel_Factory(Provider<Context> contextProvider,
      Provider<LeaveCorporateGroup> leaveCorporateGroupProvider,
      Provider<LeaveChannel> leaveChannelProvider, Provider<SearchFam> searchFamProvider) {
    this.contextProvider = contextProvider;
    this.leaveCorporateGroupProvider = leaveCorporateGroupProvider;
    this.leaveChannelProvider = leaveChannelProvider;
    this.searchFamProvider = searchFamProvider;
  }

  @Override
  public Object get() {
    // A provider that throws halts argument evaluation, so the later providers are not called.
    return new SearchCircleViewModel(contextProvider.get(), leaveCorporateGroupProvider.get(), leaveChannelProvider.get(), searchFamProvider.get());
  }
}
