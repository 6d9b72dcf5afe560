/*
 * Builds a new GetFabOptionList on each get() call, without any inputs.
 */
package com.ixtevo.android.domain.activities;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetFabOptionList_Factory implements Provider {
  @Override
  public Object get() {
    return new GetFabOptionList();
  }

  // Holds one shared factory, which is created the first time InstanceHolder is used.
  public static final class InstanceHolder {
    public static final GetFabOptionList_Factory INSTANCE = new GetFabOptionList_Factory();
  }
}
