/*
 * Supplies LeaveCorporateGroup instances from a Context, a FamRepository and a
 * DeleteAllCorporateGroupNotification, the same three dependency types that LeaveChannel_Factory
 * takes. Every get call asks each provider once and builds a new object.
 */
package com.ixtevo.android.domain.fam.corporate;

import android.content.Context;

import com.ixtevo.android.data.fam.FamRepository;
import com.ixtevo.android.domain.notification.DeleteAllCorporateGroupNotification;

import javax.inject.Provider;

public final class LeaveCorporateGroup_Factory implements Provider {
  public final Provider<Context> contextProvider;

  public final Provider<FamRepository> repositoryProvider;

  public final Provider<DeleteAllCorporateGroupNotification> notificationProvider;

  public LeaveCorporateGroup_Factory(Provider<Context> contextProvider,
      Provider<FamRepository> repositoryProvider,
      Provider<DeleteAllCorporateGroupNotification> notificationProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.notificationProvider = notificationProvider;
  }

  @Override
  public Object get() {
    // Arguments are read left to right, matching the constructor's order of context, repository,
    // notification. If one provider throws, the providers after it are never asked.
    return new LeaveCorporateGroup(contextProvider.get(), repositoryProvider.get(), notificationProvider.get());
  }
}
