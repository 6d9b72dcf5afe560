/*
 * Exercise row pairing an Exercise with its sub-item views, using the exercise view type.
 */
package com.ixtevo.android.models.dalranex

import com.ixtevo.android.controlers.dalranex.adapters.viewholders.ExerciseSubItemView

data class ExerciseViewItem(val exercise: Exercise, val exerciseTypeViewList: ArrayList<ExerciseSubItemView>) : ActivityViewItem(ActivityViewType.EXERCISE_VIEW_TYPE) {
}
