/*
 * Builds a new GetAllExercise on each get() call, wrapping the ExerciseRepo that
 * exerciseRepoProvider yields at that moment.
 */
package com.ixtevo.android.domain.activities.exercise;

import com.ixtevo.android.data.activities.ExerciseRepo;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetAllExercise_Factory implements Provider {
  public final Provider<ExerciseRepo> exerciseRepoProvider;

  public GetAllExercise_Factory(Provider<ExerciseRepo> exerciseRepoProvider) {
    this.exerciseRepoProvider = exerciseRepoProvider;
  }

  @Override
  public Object get() {
    // Nothing is cached here, so each call returns a fresh GetAllExercise.
    return new GetAllExercise(exerciseRepoProvider.get());
  }
}
