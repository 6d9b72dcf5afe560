/*
 * Creates a new ProcessPostDataForUpload on each get() call, passing in the AppDispatcher its
 * single provider supplies at that time.
 */
package com.ixtevo.android.controlers.home.statusshare.usecases;

import com.ixtevo.android.data.AppDispatcher;

import javax.inject.Provider;

public final class ProcessPostDataForUpload_Factory implements Provider {
  public final Provider<AppDispatcher> appDispatcher;

  public ProcessPostDataForUpload_Factory(Provider<AppDispatcher> appDispatcher) {
    this.appDispatcher = appDispatcher;
  }

  @Override
  public Object get() {
    return new ProcessPostDataForUpload(appDispatcher.get());
  }
}
