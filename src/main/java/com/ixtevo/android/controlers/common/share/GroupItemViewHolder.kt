/*
 * Row holder for one share target, showing a title and a round image and keeping the
 * AppSharingInfo bound to it; a tap on the row hands that object and the current adapter position,
 * with zero extras, to the inherited item click listener.
 */
package com.ixtevo.android.controlers.common.share

import android.view.View
import android.widget.TextView

import com.ixtevo.android.R
import com.ixtevo.android.controlers.common.adapters.viewHolders.BaseTypeViewHolder
import com.ixtevo.android.models.common.AppSharingInfo
import com.ixtevo.android.views.common.custom.GlideRoundImageView

class GroupItemViewHolder(itemView: View, viewType: Int) : BaseTypeViewHolder(itemView, viewType) {

    val titleTextView : TextView = itemView.findViewById(R.id.titleTextView)!!
    val itemImageView : GlideRoundImageView = itemView.findViewById(R.id.itemImageView)!!

    /**
     * Must be assigned during binding before any tap, since reading it earlier throws.
     */
    lateinit var sharingInfo: AppSharingInfo

    init {
        // Passes the bound sharing target to the adapter's click listener
        itemView.setOnClickListener {
            itemClickListener?.onItemClicked(it, adapterPosition, 0, 0, 0, sharingInfo)
        }
    }

}
