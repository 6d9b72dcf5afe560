/*
 * Builds a new GetAddEditSleepViewData on each get() call from a GetSelectionList and a
 * GetLastSleep, each fetched from its provider when get() runs.
 */
package com.ixtevo.android.domain.activities.sleep;

import com.ixtevo.android.domain.activities.GetSelectionList;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetAddEditSleepViewData_Factory implements Provider {
  public final Provider<GetSelectionList> getSelectionListProvider;

  public final Provider<GetLastSleep> getLastSleepProvider;

  public GetAddEditSleepViewData_Factory(Provider<GetSelectionList> getSelectionListProvider,
      Provider<GetLastSleep> getLastSleepProvider) {
    this.getSelectionListProvider = getSelectionListProvider;
    this.getLastSleepProvider = getLastSleepProvider;
  }

  @Override
  public Object get() {
    // The selection-list provider is called first, so if it throws, getLastSleepProvider is never
    // asked.
    return new GetAddEditSleepViewData(getSelectionListProvider.get(), getLastSleepProvider.get());
  }
}
