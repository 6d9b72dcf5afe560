/*
 * Holder for one activity cell. A click passes its adapter position, the position given at
 * construction and the bound selection to the item click listener that the adapter sets.
 */
package com.ixtevo.android.views.common.custom

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ixtevo.android.R
import com.ixtevo.android.controlers.common.adapters.viewHolders.BaseTypeViewHolder

class ActivityTypeViewHolder(itemView: View, position: Int) : BaseTypeViewHolder(itemView, position) {

    lateinit var selection: ActivityViewSelection
    var icon: ImageView = itemView.findViewById(R.id.iconImageView)!!
    var nameView: TextView = itemView.findViewById(R.id.nameTextView)!!

    init {
        itemView.setOnClickListener {
            itemClickListener?.onItemClicked(it, adapterPosition, position, -1, -1, selection)
        }
    }
}
