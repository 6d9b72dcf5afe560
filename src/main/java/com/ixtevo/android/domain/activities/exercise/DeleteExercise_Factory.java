/*
 * Builds a new DeleteExercise on each get() call from a Context, an ExerciseRepo and a
 * SyncManager, each fetched from its own final provider at call time. No instance is cached
 * between calls.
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
public final class DeleteExercise_Factory implements Provider {
  public final Provider<Context> contextProvider;

  public final Provider<ExerciseRepo> exerciseRepoProvider;

  public final Provider<SyncManager> syncManagerProvider;

  public DeleteExercise_Factory(Provider<Context> contextProvider,
      Provider<ExerciseRepo> exerciseRepoProvider, Provider<SyncManager> syncManagerProvider) {
    this.contextProvider = contextProvider;
    this.exerciseRepoProvider = exerciseRepoProvider;
    this.syncManagerProvider = syncManagerProvider;
  }

  @Override
  public Object get() {
    // Providers are called in the order of the constructor parameters, and an exception from any
    // of them ends the call before DeleteExercise exists.
    return new DeleteExercise(contextProvider.get(), exerciseRepoProvider.get(), syncManagerProvider.get());
  }
}
