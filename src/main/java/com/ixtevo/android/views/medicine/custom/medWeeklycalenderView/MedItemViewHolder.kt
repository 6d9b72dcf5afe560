/*
 * Binds one medication row. A tap anywhere on the row is routed to its toggle. A change of the
 * toggle's checked state is reported as TAKE or UN_TAKE, carrying the bound medItem, through
 * itemClickListener. setStatusIcon picks the status dot's background from a numeric status.
 */
package com.ixtevo.android.views.medicine.custom.medWeeklycalenderView

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.ixtevo.android.R
import com.ixtevo.android.controlers.common.adapters.viewHolders.BaseTypeViewHolder
import com.ixtevo.android.models.common.ViewActionType
import com.ixtevo.android.models.medicine.MedicationBaseViewItem
import com.ixtevo.android.views.common.custom.ToggleView

class MedItemViewHolder(itemView: View, viewType: Int) :
    BaseTypeViewHolder(itemView, viewType) {
    val containerView: View get() = itemView


    /**
     * Must be set when the row is bound. While it is null, toggle changes are not reported.
     */
    var medItem: MedicationBaseViewItem.MedItem? = null
    val glideManager: RequestManager

    init {
        // The Glide request manager is scoped to the medIcon view.
        glideManager = Glide.with(itemView.findViewById<ImageView>(R.id.medIcon)!!)

        // Routes a row tap to the toggle's own click handling, so the row and the toggle react the
        // same way.
        itemView.setOnClickListener {
            itemView.findViewById<ToggleView>(R.id.checkedTextView)!!.performClick()
        }
        // 158 / 164: this medication was toggled on / off
        itemView.findViewById<ToggleView>(R.id.checkedTextView)!!
            .setOnCheckedChangeListener { _, isChecked ->
                medItem?.let {
                    // Sends the holder's adapter position, with childPosition fixed at 0 and the
                    // medication as the item.
                    itemClickListener?.onItemClicked(
                        itemView, adapterPosition, viewType, if (isChecked) ViewActionType.TAKE else ViewActionType.UN_TAKE, 0, it
                    )
                }
            }
    }


    fun setStatusIcon(status: Int) {

        // Status 2 and status 3 each get their own drawable. Any other value, 0 included, falls
        // back to round_white.
        when (status) {
            2 ->
                itemView.findViewById<View>(R.id.dotIcon)!!.setBackgroundResource(R.drawable.med_current_circle_round_white)
            3 ->
                itemView.findViewById<View>(R.id.dotIcon)!!.setBackgroundResource(R.drawable.med_skipped_circle_round_white)

            else -> itemView.findViewById<View>(R.id.dotIcon)!!.setBackgroundResource(R.drawable.round_white)

        }


    }
}
