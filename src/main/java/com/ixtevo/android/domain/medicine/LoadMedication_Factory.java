/*
 * Supplies LoadMedication objects that need only a DBHelperTallaVo, obtained from the stored
 * provider.
 */
package com.ixtevo.android.domain.medicine;

import com.ixtevo.android.dal.DBHelperTallaVo;

import javax.inject.Provider;

public final class LoadMedication_Factory implements Provider {
  /**
   * The same helper type also feeds GetWeeklyMedCalenderData_Factory and
   * ShowRefillNotification_Factory.
   */
  public final Provider<DBHelperTallaVo> tallaVoHelperProvider;

  public LoadMedication_Factory(Provider<DBHelperTallaVo> tallaVoHelperProvider) {
    this.tallaVoHelperProvider = tallaVoHelperProvider;
  }

  /**
   * Each call wraps the provided DBHelperTallaVo in a new LoadMedication.
   */
  @Override
  public Object get() {
    return new LoadMedication(tallaVoHelperProvider.get());
  }
}
