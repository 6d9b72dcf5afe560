/*
 * Produces SleepViewModel instances from seven providers: add/edit sleep view data, update, delete
 * and add sleep operations, the sleep view list, a selection list and a notification
 * clear-and-read operation. The constructor records the providers without calling them. get()
 * resolves each one once, in declared order, and passes them positionally to a new view model.
 */
package com.ixtevo.android.viewmodels;

import com.ixtevo.android.domain.activities.GetSelectionList;
import com.ixtevo.android.domain.activities.sleep.AddSleep;
import com.ixtevo.android.domain.activities.sleep.DeleteSleep;
import com.ixtevo.android.domain.activities.sleep.GetAddEditSleepViewData;
import com.ixtevo.android.domain.activities.sleep.GetSleepViewList;
import com.ixtevo.android.domain.activities.sleep.UpdateSleep;
import com.ixtevo.android.domain.notification.ClearAndReadNotificationByReferenceID;

import javax.inject.Provider;

public final class SleepViewModel_Factory implements Provider {
  public final Provider<GetAddEditSleepViewData> getAddEditSleepViewDataProvider;

  public final Provider<UpdateSleep> updateSleepProvider;

  public final Provider<DeleteSleep> deleteSleepProvider;

  public final Provider<AddSleep> addSleepProvider;

  public final Provider<GetSleepViewList> getSleepViewListProvider;

  public final Provider<GetSelectionList> getSelectionListProvider;

  public final Provider<ClearAndReadNotificationByReferenceID> clearAndReadNotificationByReferenceIdProvider;

  /**
   * Parameter order differs from the ExerciseViewModel factory: it starts with the add/edit view
   * data rather than the add operation, and get() follows this factory's own order.
   */
  public SleepViewModel_Factory(Provider<GetAddEditSleepViewData> getAddEditSleepViewDataProvider,
      Provider<UpdateSleep> updateSleepProvider, Provider<DeleteSleep> deleteSleepProvider,
      Provider<AddSleep> addSleepProvider, Provider<GetSleepViewList> getSleepViewListProvider,
      Provider<GetSelectionList> getSelectionListProvider,
      Provider<ClearAndReadNotificationByReferenceID> clearAndReadNotificationByReferenceIdProvider) {
    this.getAddEditSleepViewDataProvider = getAddEditSleepViewDataProvider;
    this.updateSleepProvider = updateSleepProvider;
    this.deleteSleepProvider = deleteSleepProvider;
    this.addSleepProvider = addSleepProvider;
    this.getSleepViewListProvider = getSleepViewListProvider;
    this.getSelectionListProvider = getSelectionListProvider;
    this.clearAndReadNotificationByReferenceIdProvider = clearAndReadNotificationByReferenceIdProvider;
  }

  /**
   * Returns Object because Provider is used raw. Each call yields a fresh SleepViewModel, and a
   * provider that throws stops the later ones from running.
   */
  @Override
  public Object get() {
    return new SleepViewModel(getAddEditSleepViewDataProvider.get(), updateSleepProvider.get(), deleteSleepProvider.get(), addSleepProvider.get(), getSleepViewListProvider.get(), getSelectionListProvider.get(), clearAndReadNotificationByReferenceIdProvider.get());
  }
}
