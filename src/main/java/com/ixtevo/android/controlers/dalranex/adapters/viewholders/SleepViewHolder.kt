/*
 * Caches the value, unit, sleep quality image, date and more views of a sleep row, and gives the
 * more view a SleepClickListener built from this holder and its view type.
 */
package com.ixtevo.android.controlers.dalranex.adapters.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.ixtevo.android.R
import com.ixtevo.android.controlers.common.adapters.viewHolders.BaseTypeViewHolder
import com.ixtevo.android.models.dalranex.SleepViewItem

import app.dalranex.glucoselog.SleepClickListener

class SleepViewHolder(itemView: View, viewType: Int) : BaseTypeViewHolder(itemView, viewType) {
    /**
     * This must be assigned before it is read, or the access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var item: SleepViewItem
    val weightView: TextView
    val unitView: TextView
    val qualityView: ImageView
    val dateView: TextView
    val moreView: ImageView

    init {
        weightView = itemView.findViewById(R.id.weightTextView)
        unitView = itemView.findViewById(R.id.unitTextView)
        qualityView = itemView.findViewById(R.id.sleepQualityImageView)
        dateView = itemView.findViewById(R.id.dateTextView)
        moreView = itemView.findViewById(R.id.moreImageView)
        moreView.setOnClickListener(SleepClickListener(this, viewType))
    }
}
