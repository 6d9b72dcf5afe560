/*
 * Holds the label view of an add-exercise row and, on creation, attaches an
 * AddExerciseClickListener to the whole row, passing it this holder and its view type.
 */
package com.ixtevo.android.controlers.dalranex.adapters.viewholders

import android.view.View
import android.widget.TextView

import com.ixtevo.android.R
import com.ixtevo.android.controlers.common.adapters.viewHolders.BaseTypeViewHolder

import app.dalranex.glucoselog.AddExerciseClickListener

class AddExerciseViewHolder(itemView: View, viewType: Int) : BaseTypeViewHolder(itemView, viewType) {
    val labelView: TextView

    init {
        labelView = itemView.findViewById(R.id.labelTextView)
        itemView.setOnClickListener(AddExerciseClickListener(this, viewType))
    }
}
