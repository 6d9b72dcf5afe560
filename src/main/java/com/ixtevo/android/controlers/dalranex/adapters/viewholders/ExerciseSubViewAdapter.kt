/*
 * Feeds a list of exercise sub items, a mix of data rows and type rows, to a RecyclerView.
 * getItemViewType reads the view type each item carries, onCreateViewHolder inflates the matching
 * layout for that type, and onBindViewHolder fills the holder from the item at the same position.
 */
package com.ixtevo.android.controlers.dalranex.adapters.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ixtevo.android.R
import com.ixtevo.android.controlers.common.adapters.viewHolders.BaseTypeViewHolder

class ExerciseSubViewAdapter : RecyclerView.Adapter<BaseTypeViewHolder>() {
    /**
     * Reassigning this list does not notify the RecyclerView by itself, and an empty list shows no
     * rows.
     */
    var items: List<ExerciseSubItemView> = emptyList()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }

    /**
     * Any view type other than 1 or 2 throws NotImplementedError, and both sealed subclasses
     * return one of these two values.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseTypeViewHolder {
        // 1: exercise data sub item, 2: exercise type sub item
        return when(viewType){
            1 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_exercise_data_sub_view, parent, false)
                ExerciseDataSubItemViewHolder(view, viewType)
            }
            2 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_exercise_type_sub_view, parent, false)
                ExerciseTypeSubItemViewHolder(view, viewType)
            }
            else -> {
                throw NotImplementedError("no view type found")
            }
        }
    }

    override fun onBindViewHolder(holder: BaseTypeViewHolder, position: Int) {
        // The casts below rely on the holder matching the item. Type 1 always builds an
        // ExerciseDataSubItemViewHolder and comes only from ExerciseDataSubItemView, and type 2
        // pairs the same way with type items.
        when(holder){
            is ExerciseDataSubItemViewHolder -> {
                val item = items[position] as ExerciseDataSubItemView
                holder.durationView.text = item.exercise.duration.toString()
            }
            is ExerciseTypeSubItemViewHolder -> {
                val item = items[position] as ExerciseTypeSubItemView
                holder.labelView.text = item.activityType.name
                holder.iconView.setImageResource(item.activityType.selectedIcon)
            }
        }
    }

}
