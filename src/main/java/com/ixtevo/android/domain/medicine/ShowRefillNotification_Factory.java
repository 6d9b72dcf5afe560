/*
 * Produces ShowRefillNotification objects from a Context and a DBHelperTallaVo, each fetched from
 * its provider on every get call. The TakeMedicine, TakeAllMedicine and UnTakeAllMedicine
 * factories take a provider of this type.
 */
package com.ixtevo.android.domain.medicine;

import android.content.Context;

import com.ixtevo.android.dal.DBHelperTallaVo;

import javax.inject.Provider;

public final class ShowRefillNotification_Factory implements Provider {
  public final Provider<Context> contextProvider;

  public final Provider<DBHelperTallaVo> tallaVoHelperProvider;

  public ShowRefillNotification_Factory(Provider<Context> contextProvider,
      Provider<DBHelperTallaVo> tallaVoHelperProvider) {
    this.contextProvider = contextProvider;
    this.tallaVoHelperProvider = tallaVoHelperProvider;
  }

  @Override
  public Object get() {
    return new ShowRefillNotification(contextProvider.get(), tallaVoHelperProvider.get());
  }
}
