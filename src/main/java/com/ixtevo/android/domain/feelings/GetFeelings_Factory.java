/*
 * Each get call wraps the FeelingsRepo taken from the provider in a new GetFeelings object.
 */
package com.ixtevo.android.domain.feelings;

import com.ixtevo.android.data.feelings.FeelingsRepo;

import javax.inject.Provider;

public final class GetFeelings_Factory implements Provider {
  public final Provider<FeelingsRepo> repoProvider;

  public GetFeelings_Factory(Provider<FeelingsRepo> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public Object get() {
    return new GetFeelings(repoProvider.get());
  }
}
