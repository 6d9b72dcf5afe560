/*
 * Builds a new ExerciseLocalDataSourceImpl on each get call, passing it the Context the held
 * provider returns at that moment.
 */
package com.ixtevo.android.data.activities;

import android.content.Context;

import javax.inject.Provider;

public final class ExerciseLocalDataSourceImpl_Factory implements Provider<ExerciseLocalDataSourceImpl> {
  public final Provider<Context> contextProvider;

  public ExerciseLocalDataSourceImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ExerciseLocalDataSourceImpl get() {
    // The Context is looked up here rather than in the constructor, so nothing is resolved until
    // an instance is asked for.
    return new ExerciseLocalDataSourceImpl(contextProvider.get());
  }
}
