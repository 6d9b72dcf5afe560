/*
 * Binds one exercise row. It caches the date and more views, wires the more view to an
 * ExerciseClickListener built from this holder and its view type, and embeds a horizontal list of
 * sub items served by the row's own ExerciseSubViewAdapter.
 */
package com.ixtevo.android.controlers.dalranex.adapters.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixtevo.android.R
import com.ixtevo.android.controlers.common.adapters.viewHolders.BaseTypeViewHolder
import com.ixtevo.android.models.dalranex.ExerciseViewItem

import app.dalranex.glucoselog.ExerciseClickListener

class ExerciseViewHolder(itemView: View, viewType: Int) : BaseTypeViewHolder(itemView, viewType) {
    /**
     * This must be assigned before it is read, or the access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var item: ExerciseViewItem
    val subItemList: RecyclerView
    val subItemAdapter: ExerciseSubViewAdapter
    val dateView: TextView
    val moreView: ImageView

    init {
        dateView = itemView.findViewById(R.id.dateTextView)
        subItemList = itemView.findViewById(R.id.subViewList)
        moreView = itemView.findViewById(R.id.moreImageView)
        moreView.setOnClickListener(ExerciseClickListener(this, viewType))

        subItemAdapter = ExerciseSubViewAdapter()

        subItemList.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
        subItemList.adapter = subItemAdapter
    }
}
