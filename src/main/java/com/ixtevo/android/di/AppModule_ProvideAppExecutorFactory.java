/*
 * Returns the object from AppExecutors.getInstance() on each get() call, after checking that the
 * held module is non-null.
 */
package com.ixtevo.android.di;

import com.ixtevo.android.utilities.managers.AppExecutors;

import java.util.Objects;

import javax.inject.Provider;

public final class AppModule_ProvideAppExecutorFactory implements Provider {
  public final AppModule module;

  public AppModule_ProvideAppExecutorFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    Objects.requireNonNull(module);
    AppExecutors executors = AppExecutors.getInstance();
    // If getInstance() returns null, the call fails here with this message rather than passing a
    // null to whoever asked for the executors.
    Objects.requireNonNull(executors, "Cannot return null from a non-@Nullable @Provides method");
    return executors;
  }
}
