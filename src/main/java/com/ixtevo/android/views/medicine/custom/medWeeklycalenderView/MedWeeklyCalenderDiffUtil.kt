/*
 * Treats two WeekModels as the same week when their ids match, and as unchanged only when equals
 * holds, so any differing field triggers a rebind.
 */
package com.ixtevo.android.views.medicine.custom.medWeeklycalenderView

import androidx.recyclerview.widget.DiffUtil

import com.ixtevo.android.models.medicine.WeekModel

class MedWeeklyCalenderDiffUtil : DiffUtil.ItemCallback<WeekModel>() {
    override fun areContentsTheSame(oldItem: WeekModel, newItem: WeekModel): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: WeekModel, newItem: WeekModel) : Boolean {
        return oldItem.id == newItem.id
    }
}
