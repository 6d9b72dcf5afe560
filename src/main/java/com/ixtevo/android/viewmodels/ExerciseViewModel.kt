/*
 * Adds, updates, deletes and lists exercise entries for one user by launching use cases in
 * viewModelScope and publishing their results through LiveData. The list, the add/edit screen data
 * and saves all pass userId, so callers set it before calling them. A delete that succeeds starts
 * a fresh list load, which replaces activityItems. A save chooses between update and add from the
 * given id and always posts the outcome on saveResult.
 */
package com.ixtevo.android.viewmodels

import androidx.lifecycle.MutableLiveData
import com.ixtevo.android.controlers.BaseViewModel
import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.domain.Error
import com.ixtevo.android.domain.Results
import com.ixtevo.android.domain.Success
import com.ixtevo.android.domain.activities.exercise.AddExercise
import com.ixtevo.android.domain.activities.exercise.DeleteExercise
import com.ixtevo.android.domain.activities.exercise.GetAddEditExerciseViewData
import com.ixtevo.android.domain.activities.exercise.GetExerciseViewList
import com.ixtevo.android.domain.activities.exercise.ParamGetAddEditExerciseViewData
import com.ixtevo.android.domain.activities.exercise.ResultGetAddEditExerciseViewData
import com.ixtevo.android.domain.activities.exercise.UpdateExercise
import com.ixtevo.android.domain.notification.ClearAndReadNotificationByReferenceID
import com.ixtevo.android.models.common.ParamExerciseAdd
import com.ixtevo.android.models.dalranex.ActivityViewItem
import com.ixtevo.android.models.dalranex.Exercise
import com.ixtevo.android.models.dalranex.ExerciseViewItem
import com.ixtevo.android.utilities.event.SingleEvent
import com.ixtevo.android.views.common.custom.ActivityType
import com.ixtevo.android.views.common.custom.ActivityViewSelection
import java.util.Date
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ExerciseViewModel(
    val addExercise: AddExercise,
    val updateExercise: UpdateExercise,
    val deleteExercise: DeleteExercise,

    val getExerciseViewList: GetExerciseViewList,

    val getAddEditExerciseViewData: GetAddEditExerciseViewData,

    val clearAndReadNotificationByReferenceID: ClearAndReadNotificationByReferenceID
    ) : BaseViewModel() {
    var isEditing: Boolean = false
    /**
     * Only the add path uses this, as the description of the new exercise; updates ignore it.
     */
    var referenceId: String? = null
    var exercise: Exercise? = null

    /**
     * Receives a new SingleEvent after every save, whether it was an update or an add and whether
     * it succeeded or failed.
     */
    val saveResult = MutableLiveData<SingleEvent<Results<Exercise>>>()

    val activityItems: MutableLiveData<ArrayList<ActivityViewItem>> = MutableLiveData()
    /**
     * Starts empty, so calls made before a caller assigns it pass an empty profile id to the use
     * cases.
     */
    var userId: String = ""

    val messageEvent = MutableLiveData<SingleEvent<String>>()
    val message = MutableLiveData<String>()

    val addEditViewData = MutableLiveData<ResultGetAddEditExerciseViewData>()

    /**
     * The use case result is not read or published anywhere.
     */
    fun clearNotification(referenceId: String) {
        viewModelScope.launch {
            clearAndReadNotificationByReferenceID.execute(referenceId)
        }
    }

    fun deleteExercise(item: ExerciseViewItem) {
        viewModelScope.launch {
            // Inside this method the name resolves to the DeleteExercise property, not to the
            // method itself.
            val result = deleteExercise.execute(item.exercise)
            when(result) {
                is Success -> {
                    // Reload the list once the exercise is gone
                    getExerciseViewList()
                }
                is Error -> {
                    TODO()
                }
            }
        }
    }

    /**
     * The exercise is passed on unchanged and may be null, together with the current userId.
     */
    fun getDataForAddEditExercise(exercise: Exercise?) {
        viewModelScope.launch {
            val data = ParamGetAddEditExerciseViewData(userId, exercise)
            addEditViewData.value = getAddEditExerciseViewData.execute(data)
        }
    }

    fun getExerciseViewList() {
        viewModelScope.launch {
            activityItems.value = getExerciseViewList.execute(userId)
        }
    }

    fun saveExercise(
        duration: Long,
        date: Date,
        exerciseId: String?,
        selections: ArrayList<ActivityViewSelection>
    ) {
        viewModelScope.launch {
            // The id mapping runs on the default dispatcher, and the list comes back to the
            // launching context before any Exercise is built.
            val exerciseTypes = withContext(AppDispatcher.defaultDispatcher) {
                // Each selection's model is cast to ActivityType and reduced to its id, so
                // selections with ids 3 and 7 give [3, 7].
                selections.map { (it.model as ActivityType).id } as ArrayList<Int>
            }
            val exercise = Exercise(
                profileID = userId,
                exerciseTypes = exerciseTypes,
                duration = duration,
                dateTime = date
            )

            // An existing id means the exercise is updated, otherwise it is added
            val resultSave: Results<Exercise> = if (!exerciseId.isNullOrBlank()) {
                // This instance carries the existing id, whereas the exercise built above has none
                // and is used only when adding.
                val exerciseUpdate = Exercise(
                    id = exerciseId,
                    profileID = userId,
                    exerciseTypes = exerciseTypes,
                    duration = duration,
                    dateTime = date
                )

                updateExercise.execute(exerciseUpdate)
            } else {
                val exerciseAdd = ParamExerciseAdd(
                    exercise = exercise,
                    description = referenceId
                )

                addExercise.execute(exerciseAdd)
            }

            saveResult.value = SingleEvent(resultSave)
        }
    }
}
