/*
 * Creates CalenderMedicationViewModel instances from ten stored providers, one for each
 * constructor argument. The constructor only saves the providers, so no dependency is built until
 * get() is called. A dependency that cannot be created therefore fails at get() time rather than
 * when the factory is made. Each get() resolves every provider once, in declared order, and passes
 * the results positionally to a new view model.
 */
package com.ixtevo.android.viewmodels;

import com.ixtevo.android.dal.DBHelperTallaVo;
import com.ixtevo.android.domain.medicine.GetWeekData;
import com.ixtevo.android.domain.medicine.GetWeeklyMedCalenderData;
import com.ixtevo.android.domain.medicine.LoadMedication;
import com.ixtevo.android.domain.medicine.PrepareMedViewList;
import com.ixtevo.android.domain.medicine.RefreshMedCalData;
import com.ixtevo.android.domain.medicine.TakeAllMedicine;
import com.ixtevo.android.domain.medicine.TakeMedicine;
import com.ixtevo.android.domain.medicine.UnTakeAllMedicine;
import com.ixtevo.android.domain.medicine.UnTakeMedicine;

import javax.inject.Provider;

/**
 * Implements the raw Provider type, so get() returns Object and callers must cast the result to
 * CalenderMedicationViewModel.
 */
public final class CalenderMedicationViewModel_Factory implements Provider {
  public final Provider<GetWeeklyMedCalenderData> getWeeklyMedCalenderDataProvider;

  public final Provider<GetWeekData> getWeekDataProvider;

  public final Provider<LoadMedication> loadMedicationProvider;

  public final Provider<PrepareMedViewList> prepareMedViewListProvider;

  public final Provider<RefreshMedCalData> refreshMedCalDataProvider;

  public final Provider<DBHelperTallaVo> dbHelperTallaVoProvider;

  public final Provider<TakeAllMedicine> takeAllMedicineProvider;

  public final Provider<TakeMedicine> takeMedicineProvider;

  public final Provider<UnTakeMedicine> untakeMedicineProvider;

  public final Provider<UnTakeAllMedicine> untakeAllMedicineProvider;

  public CalenderMedicationViewModel_Factory(
      Provider<GetWeeklyMedCalenderData> getWeeklyMedCalenderDataProvider,
      Provider<GetWeekData> getWeekDataProvider,
      Provider<LoadMedication> loadMedicationProvider,
      Provider<PrepareMedViewList> prepareMedViewListProvider,
      Provider<RefreshMedCalData> refreshMedCalDataProvider,
      Provider<DBHelperTallaVo> dbHelperTallaVoProvider,
      Provider<TakeAllMedicine> takeAllMedicineProvider,
      Provider<TakeMedicine> takeMedicineProvider,
      Provider<UnTakeMedicine> untakeMedicineProvider,
      Provider<UnTakeAllMedicine> untakeAllMedicineProvider) {
    this.getWeeklyMedCalenderDataProvider = getWeeklyMedCalenderDataProvider;
    this.getWeekDataProvider = getWeekDataProvider;
    this.loadMedicationProvider = loadMedicationProvider;
    this.prepareMedViewListProvider = prepareMedViewListProvider;
    this.refreshMedCalDataProvider = refreshMedCalDataProvider;
    this.dbHelperTallaVoProvider = dbHelperTallaVoProvider;
    this.takeAllMedicineProvider = takeAllMedicineProvider;
    this.takeMedicineProvider = takeMedicineProvider;
    this.untakeMedicineProvider = untakeMedicineProvider;
    this.untakeAllMedicineProvider = untakeAllMedicineProvider;
  }

  /**
   * Each call builds a fresh view model and calls get() on all ten providers. Whether the
   * dependencies themselves are shared between calls depends on how those providers were bound,
   * not on this factory.
   */
  @Override
  public Object get() {
    // Arguments are evaluated left to right, so if one provider throws, the providers after it are
    // not called and no view model is created.
    return new CalenderMedicationViewModel(getWeeklyMedCalenderDataProvider.get(), getWeekDataProvider.get(), loadMedicationProvider.get(), prepareMedViewListProvider.get(), refreshMedCalDataProvider.get(), dbHelperTallaVoProvider.get(), takeAllMedicineProvider.get(), takeMedicineProvider.get(), untakeMedicineProvider.get(), untakeAllMedicineProvider.get());
  }
}
