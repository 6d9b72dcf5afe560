/*
 * Returns AppDispatcher.INSTANCE from every get() call, but first checks the held module and
 * throws NullPointerException if it is null.
 */
package com.ixtevo.android.di;

import com.ixtevo.android.data.AppDispatcher;

import java.util.Objects;

import javax.inject.Provider;

public final class AppModule_ProvideAppDispatcherFactory implements Provider {
  public final AppModule module;

  public AppModule_ProvideAppDispatcherFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    Objects.requireNonNull(module);
    return AppDispatcher.INSTANCE;
  }
}
