/*
 * Builds a new UpdateExercise on each get() call from a Context, an ExerciseRepo and a
 * SyncManager. Each input is fetched from its own final provider, set in the constructor, so no
 * input is stored between calls.
 */
package com.ixtevo.android.domain.activities.exercise;

import android.content.Context;

import com.ixtevo.android.data.activities.ExerciseRepo;
import com.ixtevo.android.syncutility.SyncManager;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UpdateExercise_Factory implements Provider {
  public final Provider<Context> contextProvider;

  public final Provider<ExerciseRepo> exerciseRepoProvider;

  public final Provider<SyncManager> syncManagerProvider;

  public UpdateExercise_Factory(Provider<Context> contextProvider,
      Provider<ExerciseRepo> exerciseRepoProvider, Provider<SyncManager> syncManagerProvider) {
    this.contextProvider = contextProvider;
    this.exerciseRepoProvider = exerciseRepoProvider;
    this.syncManagerProvider = syncManagerProvider;
  }

  @Override
  public Object get() {
    // Providers are called left to right in constructor order; if any of them throws, no
    // UpdateExercise is built.
    return new UpdateExercise(contextProvider.get(), exerciseRepoProvider.get(), syncManagerProvider.get());
  }
}
