/*
 * Builds a new AddExercise on each get() call from a Context, an ExerciseRepo, a SyncManager and a
 * SendBroadcastActivitiesAdded. Each input comes from its own final provider, set in the
 * constructor and asked again on every call. The factory keeps no built objects, so it holds only
 * the means of getting the four inputs and not the inputs themselves.
 */
package com.ixtevo.android.domain.activities.exercise;

import android.content.Context;

import com.ixtevo.android.data.activities.ExerciseRepo;
import com.ixtevo.android.domain.activities.SendBroadcastActivitiesAdded;
import com.ixtevo.android.syncutility.SyncManager;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AddExercise_Factory implements Provider {
  public final Provider<Context> contextProvider;

  public final Provider<ExerciseRepo> exerciseRepoProvider;

  public final Provider<SyncManager> syncManagerProvider;

  public final Provider<SendBroadcastActivitiesAdded> sendBroadcastActivitiesAddedProvider;

  public AddExercise_Factory(Provider<Context> contextProvider,
      Provider<ExerciseRepo> exerciseRepoProvider, Provider<SyncManager> syncManagerProvider,
      Provider<SendBroadcastActivitiesAdded> sendBroadcastActivitiesAddedProvider) {
    this.contextProvider = contextProvider;
    this.exerciseRepoProvider = exerciseRepoProvider;
    this.syncManagerProvider = syncManagerProvider;
    this.sendBroadcastActivitiesAddedProvider = sendBroadcastActivitiesAddedProvider;
  }

  @Override
  public Object get() {
    // Providers are called left to right in constructor-parameter order; if one throws, no
    // AddExercise is built and the later providers are not called.
    return new AddExercise(contextProvider.get(), exerciseRepoProvider.get(), syncManagerProvider.get(), sendBroadcastActivitiesAddedProvider.get());
  }
}
