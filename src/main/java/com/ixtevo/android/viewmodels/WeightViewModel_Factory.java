/*
 * Supplies WeightViewModel instances through the Provider interface. The constructor only stores
 * seven providers for the weight use cases, the settings lookup and notification clearing, and
 * none of them is called until get(). Each get() call asks every provider for a value and passes
 * them in a fixed positional order to a new WeightViewModel, so nothing is cached between calls.
 */
package com.ixtevo.android.viewmodels;

import com.ixtevo.android.domain.activities.weight.AddWeight;
import com.ixtevo.android.domain.activities.weight.DeleteWeight;
import com.ixtevo.android.domain.activities.weight.GetViewDataForAddWeight;
import com.ixtevo.android.domain.activities.weight.GetWeightViewList;
import com.ixtevo.android.domain.activities.weight.UpdateWeight;
import com.ixtevo.android.domain.notification.ClearAndReadNotificationByReferenceID;
import com.ixtevo.android.domain.settings.GetWeightSettings;

import javax.inject.Provider;

public final class WeightViewModel_Factory implements Provider<WeightViewModel> {
  public final Provider<UpdateWeight> updateWeightProvider;

  public final Provider<DeleteWeight> deleteWeightProvider;

  public final Provider<AddWeight> addWeightProvider;

  public final Provider<GetViewDataForAddWeight> viewDataForAddWeightProvider;

  public final Provider<GetWeightViewList> weightViewListProvider;

  public final Provider<GetWeightSettings> weightSettingsProvider;

  public final Provider<ClearAndReadNotificationByReferenceID> clearNotificationProvider;

  /**
   * Only stores the providers; resolving them is deferred to get(), so each view model receives
   * values obtained when it is created.
   */
  public WeightViewModel_Factory(Provider<UpdateWeight> updateWeightProvider,
      Provider<DeleteWeight> deleteWeightProvider, Provider<AddWeight> addWeightProvider,
      Provider<GetViewDataForAddWeight> viewDataForAddWeightProvider,
      Provider<GetWeightViewList> weightViewListProvider,
      Provider<GetWeightSettings> weightSettingsProvider,
      Provider<ClearAndReadNotificationByReferenceID> clearNotificationProvider) {
    this.updateWeightProvider = updateWeightProvider;
    this.deleteWeightProvider = deleteWeightProvider;
    this.addWeightProvider = addWeightProvider;
    this.viewDataForAddWeightProvider = viewDataForAddWeightProvider;
    this.weightViewListProvider = weightViewListProvider;
    this.weightSettingsProvider = weightSettingsProvider;
    this.clearNotificationProvider = clearNotificationProvider;
  }

  @Override
  public WeightViewModel get() {
    // Arguments are positional (update, delete, add, add-view data, view list, settings,
    // notification clearing) and must match the WeightViewModel constructor's order; each provider
    // is resolved once per call.
    return new WeightViewModel(updateWeightProvider.get(), deleteWeightProvider.get(), addWeightProvider.get(), viewDataForAddWeightProvider.get(), weightViewListProvider.get(), weightSettingsProvider.get(), clearNotificationProvider.get());
  }
}
