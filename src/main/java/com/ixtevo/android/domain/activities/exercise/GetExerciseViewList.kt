/*
 * Builds the rows for the exercise log list: an add row first, then one item per exercise in the
 * order the repository returned them, and a placeholder row when nothing else was added. Each
 * exercise item carries a data sub-item followed by one sub-item per exercise type.
 */
package com.ixtevo.android.domain.activities.exercise

import android.content.Context
import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.dalranex.adapters.viewholders.ExerciseDataSubItemView
import com.ixtevo.android.controlers.dalranex.adapters.viewholders.ExerciseSubItemView
import com.ixtevo.android.controlers.dalranex.adapters.viewholders.ExerciseTypeSubItemView
import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.domain.Success
import com.ixtevo.android.domain.UseCase
import com.ixtevo.android.models.dalranex.ActivityViewItem
import com.ixtevo.android.models.dalranex.AddViewItem
import com.ixtevo.android.models.dalranex.EmptyViewItem
import com.ixtevo.android.models.dalranex.ExerciseViewItem
import com.ixtevo.android.models.dalranex.getActivityType
import kotlinx.coroutines.withContext

/**
 * A use case that queries user's all exercise, and converts them to a list of ViewItems
 */
class GetExerciseViewList constructor(
    private val context: Context,
    private val getAllExercise: GetAllExercise
) : UseCase<String, ArrayList<ActivityViewItem>>() {

    override suspend fun execute(param: String): ArrayList<ActivityViewItem> =
        withContext(AppDispatcher.ioDispatcher) {
            // GetAllExercise switches to its own dispatcher and reports failures as Error rather
            // than throwing, so a failed load arrives as a non-Success result and is handled like
            // an empty list.
            val exerciseLogList = getAllExercise.execute(param)

            val exerciseItemList = ArrayList<ActivityViewItem>()
            exerciseItemList.add(AddViewItem(context.getString(R.string.record_exercise)))

            var exerciseViewList = ArrayList<ExerciseViewItem>()

            if (exerciseLogList is Success) {
                exerciseLogList.data.forEach { exercise ->

                    val exerciseTypeList = BaseFragmentDagger_MembersInjector.getExerciseTypeList(exercise).map { exerciseType ->
                        ExerciseTypeSubItemView(exerciseType.getActivityType(context))
                    }

                    val exerciseSubItems = ArrayList<ExerciseSubItemView>()
                        .apply {
                            // The data sub-item goes first, ahead of the type sub-items.
                            add(ExerciseDataSubItemView(exercise))
                            addAll(exerciseTypeList)
                        }

                    exerciseViewList.add(ExerciseViewItem(exercise, exerciseSubItems))
                }
                exerciseItemList.addAll(exerciseViewList)
            }


            // A size of 1 means only the add row is present, either because loading failed or the
            // list was empty, so the empty-state message and icon are shown.
            if (exerciseItemList.size == 1) {
                exerciseItemList.add(
                    EmptyViewItem(
                        context.getString(R.string.empty_message_exercise_log_book),
                        R.drawable.no_log_exercise_icon
                    )
                )
            }

            exerciseItemList
        }
}
