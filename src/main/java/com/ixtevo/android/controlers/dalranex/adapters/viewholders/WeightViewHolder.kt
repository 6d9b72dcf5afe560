/*
 * Caches the weight, unit, date and more views of a weight row, and gives the more view a
 * WeightClickListener built from this holder and its view type.
 */
package com.ixtevo.android.controlers.dalranex.adapters.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.ixtevo.android.R
import com.ixtevo.android.controlers.common.adapters.viewHolders.BaseTypeViewHolder
import com.ixtevo.android.models.dalranex.WeightViewItem

import app.dalranex.glucoselog.WeightClickListener

class WeightViewHolder(itemView: View, viewType: Int) : BaseTypeViewHolder(itemView, viewType) {
    /**
     * This must be assigned before it is read, or the access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var item: WeightViewItem
    val weightView: TextView
    val unitView: TextView
    val dateView: TextView
    val moreView: ImageView

    init {
        weightView = itemView.findViewById(R.id.weightTextView)
        unitView = itemView.findViewById(R.id.unitTextView)
        dateView = itemView.findViewById(R.id.dateTextView)
        moreView = itemView.findViewById(R.id.moreImageView)
        moreView.setOnClickListener(WeightClickListener(this, viewType))
    }
}
