/*
 * Caches the duration text view of an exercise data sub item row, and ExerciseSubViewAdapter
 * writes the exercise duration into it when binding.
 */
package com.ixtevo.android.controlers.dalranex.adapters.viewholders

import android.view.View
import android.widget.TextView

import com.ixtevo.android.R
import com.ixtevo.android.controlers.common.adapters.viewHolders.BaseTypeViewHolder

class ExerciseDataSubItemViewHolder(itemView: View, viewType: Int) : BaseTypeViewHolder(itemView, viewType) {
    val durationView: TextView

    init {
        durationView = itemView.findViewById(R.id.durationTextView)
    }
}
