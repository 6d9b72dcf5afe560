/*
 * Creates FeelingsListViewModel objects from two providers, one for GetFeelings and one for
 * ProcessFeelingsListForPost. The constructor only stores them. Every get() call resolves both,
 * feelings first, and builds a separate view model with the results.
 */
package com.ixtevo.android.viewmodels;

import com.ixtevo.android.domain.feelings.GetFeelings;
import com.ixtevo.android.domain.feelings.ProcessFeelingsListForPost;

import javax.inject.Provider;

public final class FeelingsListViewModel_Factory implements Provider {
  public final Provider<GetFeelings> getFeelingsProvider;

  public final Provider<ProcessFeelingsListForPost> processFeelingsListForPostProvider;

  public FeelingsListViewModel_Factory(Provider<GetFeelings> getFeelingsProvider,
      Provider<ProcessFeelingsListForPost> processFeelingsListForPostProvider) {
    this.getFeelingsProvider = getFeelingsProvider;
    this.processFeelingsListForPostProvider = processFeelingsListForPostProvider;
  }

  @Override
  public Object get() {
    return new FeelingsListViewModel(getFeelingsProvider.get(), processFeelingsListForPostProvider.get());
  }
}
