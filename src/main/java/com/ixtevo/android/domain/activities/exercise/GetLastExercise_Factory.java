/*
 * Builds a new GetLastExercise on each get() call from the ExerciseRepo that exerciseRepoProvider
 * yields then.
 */
package com.ixtevo.android.domain.activities.exercise;

import com.ixtevo.android.data.activities.ExerciseRepo;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetLastExercise_Factory implements Provider {
  public final Provider<ExerciseRepo> exerciseRepoProvider;

  public GetLastExercise_Factory(Provider<ExerciseRepo> exerciseRepoProvider) {
    this.exerciseRepoProvider = exerciseRepoProvider;
  }

  @Override
  public Object get() {
    // Each call returns a separate GetLastExercise, because no result is kept.
    return new GetLastExercise(exerciseRepoProvider.get());
  }
}
