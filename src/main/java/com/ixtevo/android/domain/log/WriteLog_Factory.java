/*
 * Builds a new WriteLog around a LoggerRepo resolved from the provider on each get call, the same
 * dependency UploadLog_Factory uses.
 */
package com.ixtevo.android.domain.log;

import com.ixtevo.android.data.log.LoggerRepo;

import javax.inject.Provider;

public final class WriteLog_Factory implements Provider {
  public final Provider<LoggerRepo> repoProvider;

  public WriteLog_Factory(Provider<LoggerRepo> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public Object get() {
    return new WriteLog(repoProvider.get());
  }
}
