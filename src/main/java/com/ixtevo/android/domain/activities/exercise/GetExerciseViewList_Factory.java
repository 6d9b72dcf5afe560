/*
 * Builds a new GetExerciseViewList on each get() call from a Context and a GetAllExercise. Each
 * comes from its own final provider, which is asked again on every call.
 */
package com.ixtevo.android.domain.activities.exercise;

import android.content.Context;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetExerciseViewList_Factory implements Provider {
  public final Provider<Context> contextProvider;

  public final Provider<GetAllExercise> getAllExerciseProvider;

  public GetExerciseViewList_Factory(Provider<Context> contextProvider,
      Provider<GetAllExercise> getAllExerciseProvider) {
    this.contextProvider = contextProvider;
    this.getAllExerciseProvider = getAllExerciseProvider;
  }

  @Override
  public Object get() {
    // The Context is fetched before GetAllExercise, so a failure in contextProvider stops the call
    // before the second provider runs.
    return new GetExerciseViewList(contextProvider.get(), getAllExerciseProvider.get());
  }
}
