/*
 * Creates PrepareMedViewList objects, which need no dependencies, and InstanceHolder exposes one
 * shared factory.
 */
package com.ixtevo.android.domain.medicine;

import javax.inject.Provider;

public final class PrepareMedViewList_Factory implements Provider {
  @Override
  public Object get() {
    return new PrepareMedViewList();
  }

  /**
   * Created lazily on first access to the holder.
   */
  public static final class InstanceHolder {
    public static final PrepareMedViewList_Factory INSTANCE = new PrepareMedViewList_Factory();
  }
}
