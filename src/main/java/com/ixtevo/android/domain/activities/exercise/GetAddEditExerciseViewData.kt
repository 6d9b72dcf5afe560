/*
 * Builds the starting values for an add or edit exercise screen on the default dispatcher. It
 * returns the exercise-type selection list with the edited exercise's types preselected, a
 * duration and a date-time, together with the profile ID. Without an existing exercise, values
 * fall back to defaults.
 */
package com.ixtevo.android.domain.activities.exercise

import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.domain.UseCase
import com.ixtevo.android.domain.activities.ExerciseSelectionType
import com.ixtevo.android.domain.activities.GetSelectionList
import com.ixtevo.android.domain.activities.ParamGetSelectionList
import com.ixtevo.android.utilities.DateUtils
import kotlinx.coroutines.withContext

class GetAddEditExerciseViewData
constructor(
    private val getSelectionList: GetSelectionList,
    private val getLastExercise: GetLastExercise
): UseCase<ParamGetAddEditExerciseViewData, ResultGetAddEditExerciseViewData>()
{
    override suspend fun execute(param: ParamGetAddEditExerciseViewData): ResultGetAddEditExerciseViewData =
        withContext(AppDispatcher.defaultDispatcher)
        {
            // When adding, exercise is null, so nothing is preselected.
            val exerciseTypes = getSelectionList.execute(ParamGetSelectionList(
                selectionType = ExerciseSelectionType,
                preSelected = param.exercise?.exerciseTypes
            ))

            // The duration falls back in order to the edited exercise, then the profile's last
            // exercise, then 60. When editing, the last-exercise lookup never runs, and a profile
            // with no prior exercises gets 60L.
            val duration = param.exercise?.duration ?: getLastExercise.execute(param.profileID)?.duration ?: 60L
            // A new entry defaults to the current time.
            val dateTime = param.exercise?.dateTime ?: DateUtils.getCurrentTime()

            ResultGetAddEditExerciseViewData(
                param.profileID,
                duration,
                exerciseTypes,
                dateTime
            )
        }
}
