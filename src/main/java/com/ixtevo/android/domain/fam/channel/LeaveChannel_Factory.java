/*
 * Supplies LeaveChannel instances built from an Android Context, a FamRepository and a
 * DeleteAllCorporateGroupNotification. Each value is taken from its provider only when get runs,
 * so every call yields a separate LeaveChannel.
 */
package com.ixtevo.android.domain.fam.channel;

import android.content.Context;

import com.ixtevo.android.data.fam.FamRepository;
import com.ixtevo.android.domain.notification.DeleteAllCorporateGroupNotification;

import javax.inject.Provider;

public final class LeaveChannel_Factory implements Provider {
  public final Provider<Context> contextProvider;

  public final Provider<FamRepository> repositoryProvider;

  public final Provider<DeleteAllCorporateGroupNotification> notificationProvider;

  public LeaveChannel_Factory(Provider<Context> contextProvider,
      Provider<FamRepository> repositoryProvider,
      Provider<DeleteAllCorporateGroupNotification> notificationProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.notificationProvider = notificationProvider;
  }

  @Override
  public Object get() {
    // The three providers are asked left to right in constructor order. Because the raw Provider
    // type is implemented, get returns Object and callers cast the result to LeaveChannel.
    return new LeaveChannel(contextProvider.get(), repositoryProvider.get(), notificationProvider.get());
  }
}
