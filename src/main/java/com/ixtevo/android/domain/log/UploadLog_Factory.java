/*
 * Builds a new UploadLog around the LoggerRepo from its provider on every get call. It uses the
 * same dependency as WriteLog_Factory.
 */
package com.ixtevo.android.domain.log;

import com.ixtevo.android.data.log.LoggerRepo;

import javax.inject.Provider;

public final class UploadLog_Factory implements Provider {
  public final Provider<LoggerRepo> repoProvider;

  public UploadLog_Factory(Provider<LoggerRepo> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public Object get() {
    return new UploadLog(repoProvider.get());
  }
}
