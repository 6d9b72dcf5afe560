/*
 * Creates a new UpdateDataViewModel on every get() call, fetching its DataUpdateUseCase from the
 * injected provider at call time rather than at construction time, so nothing is cached here.
 */
package com.ixtevo.android.viewmodels;

import com.ixtevo.android.domain.dataupdate.DataUpdateUseCase;

import javax.inject.Provider;

public final class UpdateDataViewModel_Factory implements Provider<UpdateDataViewModel> {
  public final Provider<DataUpdateUseCase> dataUpdateUseCaseProvider;

  public UpdateDataViewModel_Factory(Provider<DataUpdateUseCase> dataUpdateUseCaseProvider) {
    this.dataUpdateUseCaseProvider = dataUpdateUseCaseProvider;
  }

  @Override
  public UpdateDataViewModel get() {
    return new UpdateDataViewModel(dataUpdateUseCaseProvider.get());
  }
}
