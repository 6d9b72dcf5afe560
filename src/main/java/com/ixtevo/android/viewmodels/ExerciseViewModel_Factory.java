/*
 * Produces ExerciseViewModel instances wired with six dependencies: add, update and delete
 * exercise operations, the list and add/edit view data loaders, and a notification clear-and-read
 * operation. The providers are captured in the constructor and resolved only inside get(), which
 * builds one fresh view model per call.
 */
package com.ixtevo.android.viewmodels;

import com.ixtevo.android.domain.activities.exercise.AddExercise;
import com.ixtevo.android.domain.activities.exercise.DeleteExercise;
import com.ixtevo.android.domain.activities.exercise.GetAddEditExerciseViewData;
import com.ixtevo.android.domain.activities.exercise.GetExerciseViewList;
import com.ixtevo.android.domain.activities.exercise.UpdateExercise;
import com.ixtevo.android.domain.notification.ClearAndReadNotificationByReferenceID;

import javax.inject.Provider;

public final class ExerciseViewModel_Factory implements Provider {
  public final Provider<AddExercise> addExerciseProvider;

  public final Provider<UpdateExercise> updateExerciseProvider;

  public final Provider<DeleteExercise> deleteExerciseProvider;

  public final Provider<GetExerciseViewList> getExerciseViewListProvider;

  public final Provider<GetAddEditExerciseViewData> getAddEditExerciseViewDataProvider;

  public final Provider<ClearAndReadNotificationByReferenceID> clearAndReadNotificationByReferenceIdProvider;

  /**
   * Stores the providers without calling them, so building the factory never triggers creation of
   * the exercise operations.
   */
  public ExerciseViewModel_Factory(Provider<AddExercise> addExerciseProvider,
      Provider<UpdateExercise> updateExerciseProvider,
      Provider<DeleteExercise> deleteExerciseProvider,
      Provider<GetExerciseViewList> getExerciseViewListProvider,
      Provider<GetAddEditExerciseViewData> getAddEditExerciseViewDataProvider,
      Provider<ClearAndReadNotificationByReferenceID> clearAndReadNotificationByReferenceIdProvider) {
    this.addExerciseProvider = addExerciseProvider;
    this.updateExerciseProvider = updateExerciseProvider;
    this.deleteExerciseProvider = deleteExerciseProvider;
    this.getExerciseViewListProvider = getExerciseViewListProvider;
    this.getAddEditExerciseViewDataProvider = getAddEditExerciseViewDataProvider;
    this.clearAndReadNotificationByReferenceIdProvider = clearAndReadNotificationByReferenceIdProvider;
  }

  /**
   * Returns Object because the class implements the raw Provider type; callers need to cast the
   * result.
   */
  @Override
  public Object get() {
    // Arguments are evaluated left to right, so a provider that throws stops the later providers
    // from being called, and no view model is returned.
    return new ExerciseViewModel(addExerciseProvider.get(), updateExerciseProvider.get(), deleteExerciseProvider.get(), getExerciseViewListProvider.get(), getAddEditExerciseViewDataProvider.get(), clearAndReadNotificationByReferenceIdProvider.get());
  }
}
