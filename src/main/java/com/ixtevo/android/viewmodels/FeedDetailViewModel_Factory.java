/*
 * Builds FeedDetailViewModel instances from four providers: an Android Context plus the
 * promotional-info sender, status-notification deletion and external-app intent operations.
 * Nothing is resolved when the factory is made. Each get() call fetches all four, in order, and
 * passes them to a new view model.
 */
package com.ixtevo.android.viewmodels;

import android.content.Context;

import com.ixtevo.android.domain.feed.SendPromotionalInfo;
import com.ixtevo.android.domain.notification.DeleteStatusNotifications;
import com.ixtevo.android.domain.share.GenerateExternalAppIntent;

import javax.inject.Provider;

public final class FeedDetailViewModel_Factory implements Provider {
  public final Provider<Context> contextProvider;

  public final Provider<SendPromotionalInfo> sendPromotionalInfoProvider;

  public final Provider<DeleteStatusNotifications> deleteStatusNotificationsProvider;

  public final Provider<GenerateExternalAppIntent> generateExternalAppIntentProvider;

  public FeedDetailViewModel_Factory(Provider<Context> contextProvider,
      Provider<SendPromotionalInfo> sendPromotionalInfoProvider,
      Provider<DeleteStatusNotifications> deleteStatusNotificationsProvider,
      Provider<GenerateExternalAppIntent> generateExternalAppIntentProvider) {
    this.contextProvider = contextProvider;
    this.sendPromotionalInfoProvider = sendPromotionalInfoProvider;
    this.deleteStatusNotificationsProvider = deleteStatusNotificationsProvider;
    this.generateExternalAppIntentProvider = generateExternalAppIntentProvider;
  }

  /**
   * Returns Object because of the raw Provider type, so callers cast the result to
   * FeedDetailViewModel.
   */
  @Override
  public Object get() {
    return new FeedDetailViewModel(contextProvider.get(), sendPromotionalInfoProvider.get(), deleteStatusNotificationsProvider.get(), generateExternalAppIntentProvider.get());
  }
}
