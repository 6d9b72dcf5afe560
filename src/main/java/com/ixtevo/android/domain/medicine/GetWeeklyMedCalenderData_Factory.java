/*
 * Assembles GetWeeklyMedCalenderData from a DBHelperTallaVo, a GetWeekData, a LoadMedication and a
 * PrepareMedViewList. The last three are the types that the GetWeekData, LoadMedication and
 * PrepareMedViewList factories in this package build, and all four are resolved only when get
 * runs.
 */
package com.ixtevo.android.domain.medicine;

import com.ixtevo.android.dal.DBHelperTallaVo;

import javax.inject.Provider;

public final class GetWeeklyMedCalenderData_Factory implements Provider {
  public final Provider<DBHelperTallaVo> tallaVoHelperProvider;

  public final Provider<GetWeekData> weekDataProvider;

  public final Provider<LoadMedication> loadMedicationProvider;

  public final Provider<PrepareMedViewList> prepareMedViewListProvider;

  public GetWeeklyMedCalenderData_Factory(Provider<DBHelperTallaVo> tallaVoHelperProvider,
      Provider<GetWeekData> weekDataProvider, Provider<LoadMedication> loadMedicationProvider,
      Provider<PrepareMedViewList> prepareMedViewListProvider) {
    this.tallaVoHelperProvider = tallaVoHelperProvider;
    this.weekDataProvider = weekDataProvider;
    this.loadMedicationProvider = loadMedicationProvider;
    this.prepareMedViewListProvider = prepareMedViewListProvider;
  }

  @Override
  public Object get() {
    // Each call asks every provider once, left to right, and returns a new calendar-data object.
    return new GetWeeklyMedCalenderData(tallaVoHelperProvider.get(), weekDataProvider.get(), loadMedicationProvider.get(), prepareMedViewListProvider.get());
  }
}
