/*
 * Tells DiffUtil how two lists of exercise sub items differ. areItemsTheSame matches rows by
 * exercise id or by activity type id. For matched rows, DiffUtil then asks areContentsTheSame,
 * which compares the whole exercise or activity type, to decide whether the row must be rebound.
 */
package com.ixtevo.android.controlers.dalranex.adapters.viewholders

import androidx.recyclerview.widget.DiffUtil

class ExerciseSubViewDiffCallback(
        val oldList: List<ExerciseSubItemView>,
        val newList: List<ExerciseSubItemView>
): DiffUtil.Callback() {
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        return when {
            oldItem is ExerciseDataSubItemView && newItem is ExerciseDataSubItemView -> {
                oldItem.exercise == newItem.exercise
            }
            oldItem is ExerciseTypeSubItemView && newItem is ExerciseTypeSubItemView -> {
                oldItem.activityType == newItem.activityType
            }
            else -> {
                oldList[oldItemPosition] == newList[newItemPosition]
            }
        }
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        return when {
            oldItem is ExerciseDataSubItemView && newItem is ExerciseDataSubItemView -> {
                oldItem.exercise.id == newItem.exercise.id
            }
            oldItem is ExerciseTypeSubItemView && newItem is ExerciseTypeSubItemView -> {
                oldItem.activityType.id == newItem.activityType.id
            }
            else -> {
                oldList[oldItemPosition].viewType == newList[newItemPosition].viewType
            }
        }
    }

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

}
