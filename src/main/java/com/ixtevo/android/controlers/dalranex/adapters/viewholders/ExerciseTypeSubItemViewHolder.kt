/*
 * Caches the label and icon views of an activity type sub item row, and ExerciseSubViewAdapter
 * sets the activity type name and its selectedIcon resource on them.
 */
package com.ixtevo.android.controlers.dalranex.adapters.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.ixtevo.android.R
import com.ixtevo.android.controlers.common.adapters.viewHolders.BaseTypeViewHolder

class ExerciseTypeSubItemViewHolder(itemView: View, viewType: Int): BaseTypeViewHolder(itemView, viewType) {
    val labelView: TextView
    val iconView: ImageView

    init {
        labelView = itemView.findViewById(R.id.labelTextView)
        iconView = itemView.findViewById(R.id.iconImageView)
    }
}
