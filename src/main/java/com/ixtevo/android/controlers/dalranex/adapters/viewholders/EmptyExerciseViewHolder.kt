/*
 * Looks up the message text view and image view of an empty-list row once, at construction, so
 * binding code can set them without repeated findViewById calls.
 */
package com.ixtevo.android.controlers.dalranex.adapters.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.ixtevo.android.R
import com.ixtevo.android.controlers.common.adapters.viewHolders.BaseTypeViewHolder

class EmptyExerciseViewHolder(itemView: View, viewType: Int) : BaseTypeViewHolder(itemView, viewType) {
    val emptyMessageView: TextView
    val emptyImageView: ImageView

    init {
        emptyMessageView = itemView.findViewById(R.id.emptyMessageTextView)
        emptyImageView = itemView.findViewById(R.id.emptyImageView)
    }
}
