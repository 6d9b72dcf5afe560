/*
 * Creates GetCurrentWeekInformation, which needs no dependencies, and offers one shared factory
 * through InstanceHolder.
 */
package com.ixtevo.android.domain.medicine;

import javax.inject.Provider;

public final class GetCurrentWeekInformation_Factory implements Provider {
  @Override
  public Object get() {
    return new GetCurrentWeekInformation();
  }

  /**
   * The holder class is initialized on its first access, so INSTANCE is created lazily and only
   * once.
   */
  public static final class InstanceHolder {
    public static final GetCurrentWeekInformation_Factory INSTANCE = new GetCurrentWeekInformation_Factory();
  }
}
