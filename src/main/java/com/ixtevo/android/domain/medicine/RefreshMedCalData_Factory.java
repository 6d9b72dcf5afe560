/*
 * Builds RefreshMedCalData from GetWeekData, LoadMedication and PrepareMedViewList. These are the
 * same three types GetWeeklyMedCalenderData_Factory uses, without the DBHelperTallaVo.
 */
package com.ixtevo.android.domain.medicine;

import javax.inject.Provider;

public final class RefreshMedCalData_Factory implements Provider {
  public final Provider<GetWeekData> weekDataProvider;

  public final Provider<LoadMedication> loadMedicationProvider;

  public final Provider<PrepareMedViewList> prepareMedViewListProvider;

  public RefreshMedCalData_Factory(Provider<GetWeekData> weekDataProvider,
      Provider<LoadMedication> loadMedicationProvider,
      Provider<PrepareMedViewList> prepareMedViewListProvider) {
    this.weekDataProvider = weekDataProvider;
    this.loadMedicationProvider = loadMedicationProvider;
    this.prepareMedViewListProvider = prepareMedViewListProvider;
  }

  @Override
  public Object get() {
    // All three providers are resolved on every call, so each result is a distinct object.
    return new RefreshMedCalData(weekDataProvider.get(), loadMedicationProvider.get(), prepareMedViewListProvider.get());
  }
}
