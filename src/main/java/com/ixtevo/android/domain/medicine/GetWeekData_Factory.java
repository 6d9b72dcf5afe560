/*
 * Builds GetWeekData from a GetCurrentWeekInformation taken from the provider on each call.
 * GetCurrentWeekInformation_Factory constructs that dependency type without arguments.
 */
package com.ixtevo.android.domain.medicine;

import javax.inject.Provider;

public final class GetWeekData_Factory implements Provider {
  public final Provider<GetCurrentWeekInformation> weekInformationProvider;

  public GetWeekData_Factory(Provider<GetCurrentWeekInformation> weekInformationProvider) {
    this.weekInformationProvider = weekInformationProvider;
  }

  @Override
  public Object get() {
    return new GetWeekData(weekInformationProvider.get());
  }
}
