/*
 * Displays one module tile in the grid layout. ModulePermissionAdapter fills in the image and the
 * name, stores the item in data, and calls bind to show whether the module is allowed. A tap on
 * the tile sends the holder's position, the constructor's viewType and data to itemClickListener.
 */
package com.ixtevo.android.views.common.custom

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.ixtevo.android.R
import com.ixtevo.android.controlers.common.adapters.viewHolders.BaseTypeViewHolder
import com.ixtevo.android.models.mycircle.ActivityData

/**
 * ViewHolder for the item in the Modules (grid)
 */
class ModuleGridItemViewHolder(itemView: View, viewType: Int) :
    BaseTypeViewHolder(itemView, viewType) {
    val activityImage: ImageView = itemView.findViewById(R.id.activityImageView)!!
    val tickImage: ImageView = itemView.findViewById(R.id.tickButton)!!
    val activityText: TextView = itemView.findViewById(R.id.activityTextView)!!
    lateinit var data: ActivityData

    init {
        itemView.setOnClickListener {
            itemClickListener?.onItemClicked(itemView, adapterPosition, viewType, 0, 0, data)
        }
    }

    internal fun bind(data: ActivityData) {
        if (data.isAllowed) {
            activityImage.setBackgroundResource(R.drawable.round_blue_1)
            tickImage.setBackgroundResource(R.drawable.round_button_green)
            tickImage.setImageResource(R.drawable.accept_1)
        } else {
            activityImage.setBackgroundResource(R.drawable.round_grey)
            tickImage.setBackgroundResource(R.drawable.round_grey_border)
            // Resource ID 0 leaves the tick with no icon, so a module that is not allowed shows
            // only the grey border.
            tickImage.setImageResource(0)
        }
    }
}
