/*
 * Tells DiffUtil how two snapshots of activity rows relate. Exercise, sleep and weight rows count
 * as the same row when their entity ids match, and as unchanged when the entity itself is equal;
 * weight rows also need the same weightSettings. Any other pairing falls back to viewType for
 * identity and equals for contents.
 */
package com.ixtevo.android.controlers.dalranex.adapters

import androidx.recyclerview.widget.DiffUtil

import com.ixtevo.android.models.dalranex.ActivityViewItem
import com.ixtevo.android.models.dalranex.ExerciseViewItem
import com.ixtevo.android.models.dalranex.SleepViewItem
import com.ixtevo.android.models.dalranex.WeightViewItem

class ActivityViewDiffCallback(
    private val oldItems: List<ActivityViewItem>,
    private val newItems: List<ActivityViewItem>
) : DiffUtil.Callback() {
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]
        return when {
            oldItem is ExerciseViewItem && newItem is ExerciseViewItem -> {
                oldItem.exercise == newItem.exercise
            }
            oldItem is SleepViewItem && newItem is SleepViewItem -> {
                oldItem.sleep == newItem.sleep
            }
            oldItem is WeightViewItem && newItem is WeightViewItem -> {
                // Example: the same weight entity with settings switched from KG to LBS is the
                // same item with changed contents, so DiffUtil emits a change and the row is
                // rebound in the new unit.
                oldItem.weight == newItem.weight && oldItem.weightSettings == newItem.weightSettings
            }
            else -> {
                oldItems[oldItemPosition] == newItems[newItemPosition]
            }
        }
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]

        return when {
            oldItem is ExerciseViewItem && newItem is ExerciseViewItem -> {
                oldItem.exercise.id == newItem.exercise.id
            }
            oldItem is SleepViewItem && newItem is SleepViewItem -> {
                oldItem.sleep.id == newItem.sleep.id
            }
            oldItem is WeightViewItem && newItem is WeightViewItem -> {
                oldItem.weight.id == newItem.weight.id
            }
            else -> {
                // Rows outside the three entity types are matched by viewType alone, so two such
                // rows with the same viewType count as one row moved or updated in place.
                oldItems[oldItemPosition].viewType == newItems[newItemPosition].viewType
            }
        }
    }

    override fun getNewListSize(): Int {
        return newItems.size
    }

    override fun getOldListSize(): Int {
        return oldItems.size
    }
}
