/*
 * Holds the views of one module row in the list layout. ModulePermissionAdapter fills them,
 * assigns data and wires allowSwitch. A tap on the row sends the holder's position, its
 * itemViewType and data to itemClickListener.
 */
package com.ixtevo.android.views.common.custom

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.ixtevo.android.R
import com.ixtevo.android.controlers.common.adapters.viewHolders.BaseTypeViewHolder
import com.ixtevo.android.models.mycircle.ActivityData

/**
 * ViewHolder for the item in the Modules (list)
 */
class ModuleListItemViewHolder(itemView: View, viewType: Int) :
    BaseTypeViewHolder(itemView, viewType) {
    val activityImage: ImageView = itemView.findViewById(R.id.activityImageView)!!
    val activityText: TextView = itemView.findViewById(R.id.activityTextView)!!
    val subText: TextView = itemView.findViewById(R.id.activitySubTextView)!!
    /**
     * The adapter keeps this switch and data.isAllowed in step in both directions.
     */
    val allowSwitch: CustomSwitch = itemView.findViewById(R.id.allowSwitchButton)!!
    lateinit var data: ActivityData

    init {
        itemView.setOnClickListener {
            itemClickListener?.onItemClicked(this.itemView, adapterPosition, itemViewType, 0, 0, data)
        }
    }

}
