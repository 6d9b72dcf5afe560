/*
 * Creates LiveFeedViewModel instances from eight providers. They cover the FAB option list,
 * status-notification deletion, initial feed loading, feed caching, feed-reached reporting,
 * invitation tile and notification clearing, and external-app intents. The constructor stores the
 * providers untouched, and get() resolves every one of them, in declared order, for each new view
 * model.
 */
package com.ixtevo.android.viewmodels;

import com.ixtevo.android.domain.activities.GetFabOptionList;
import com.ixtevo.android.domain.feed.DisableInvitationListTile;
import com.ixtevo.android.domain.feed.GetInitialFeeds;
import com.ixtevo.android.domain.feed.SaveFeedsToCache;
import com.ixtevo.android.domain.feed.SendFeedReached;
import com.ixtevo.android.domain.notification.ClearInvitationNotification;
import com.ixtevo.android.domain.notification.DeleteStatusNotifications;
import com.ixtevo.android.domain.share.GenerateExternalAppIntent;

import javax.inject.Provider;

/**
 * Raw Provider implementation, so get() is typed as Object and the caller casts the result to
 * LiveFeedViewModel.
 */
public final class LiveFeedViewModel_Factory implements Provider {
  public final Provider<GetFabOptionList> getFabOptionListProvider;

  public final Provider<DeleteStatusNotifications> deleteStatusNotificationsProvider;

  public final Provider<GetInitialFeeds> getInitialFeedsProvider;

  public final Provider<SaveFeedsToCache> saveFeedsToCacheProvider;

  public final Provider<SendFeedReached> sendFeedReachedProvider;

  public final Provider<DisableInvitationListTile> disableInvitationListTileProvider;

  public final Provider<ClearInvitationNotification> clearInvitationNotificationProvider;

  public final Provider<GenerateExternalAppIntent> generateExternalAppIntentProvider;

  /**
   * Storing the providers rather than their values defers creating any of the eight dependencies
   * until a view model is actually requested.
   */
  public LiveFeedViewModel_Factory(Provider<GetFabOptionList> getFabOptionListProvider,
      Provider<DeleteStatusNotifications> deleteStatusNotificationsProvider,
      Provider<GetInitialFeeds> getInitialFeedsProvider,
      Provider<SaveFeedsToCache> saveFeedsToCacheProvider,
      Provider<SendFeedReached> sendFeedReachedProvider,
      Provider<DisableInvitationListTile> disableInvitationListTileProvider,
      Provider<ClearInvitationNotification> clearInvitationNotificationProvider,
      Provider<GenerateExternalAppIntent> generateExternalAppIntentProvider) {
    this.getFabOptionListProvider = getFabOptionListProvider;
    this.deleteStatusNotificationsProvider = deleteStatusNotificationsProvider;
    this.getInitialFeedsProvider = getInitialFeedsProvider;
    this.saveFeedsToCacheProvider = saveFeedsToCacheProvider;
    this.sendFeedReachedProvider = sendFeedReachedProvider;
    this.disableInvitationListTileProvider = disableInvitationListTileProvider;
    this.clearInvitationNotificationProvider = clearInvitationNotificationProvider;
    this.generateExternalAppIntentProvider = generateExternalAppIntentProvider;
  }

  @Override
  public Object get() {
    // Java evaluates these arguments left to right, so if one provider throws, the providers after
    // it are never called and no view model results. Each successful call returns a new object.
    return new LiveFeedViewModel(getFabOptionListProvider.get(), deleteStatusNotificationsProvider.get(), getInitialFeedsProvider.get(), saveFeedsToCacheProvider.get(), sendFeedReachedProvider.get(), disableInvitationListTileProvider.get(), clearInvitationNotificationProvider.get(), generateExternalAppIntentProvider.get());
  }
}
