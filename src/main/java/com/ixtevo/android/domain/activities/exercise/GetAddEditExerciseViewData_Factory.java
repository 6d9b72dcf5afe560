/*
 * Builds a new GetAddEditExerciseViewData on each get() call by combining two other objects, a
 * GetSelectionList and a GetLastExercise. Each is fetched from its provider at call time.
 */
package com.ixtevo.android.domain.activities.exercise;

import com.ixtevo.android.domain.activities.GetSelectionList;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetAddEditExerciseViewData_Factory implements Provider {
  public final Provider<GetSelectionList> getSelectionListProvider;

  public final Provider<GetLastExercise> getLastExerciseProvider;

  public GetAddEditExerciseViewData_Factory(
      Provider<GetSelectionList> getSelectionListProvider,
      Provider<GetLastExercise> getLastExerciseProvider) {
    this.getSelectionListProvider = getSelectionListProvider;
    this.getLastExerciseProvider = getLastExerciseProvider;
  }

  @Override
  public Object get() {
    // The selection-list provider is called before the last-exercise provider, so if the first one
    // fails, the second is never asked.
    return new GetAddEditExerciseViewData(getSelectionListProvider.get(), getLastExerciseProvider.get());
  }
}
