/*
 * Holds the header row of one medication group. The row's toggle turns a change of its checked
 * state into a group-wide TAKE_ALL or UN_TAKE_ALL click. The click carries the bound
 * headerGroupItem. setSelectAllHidden shows or removes the select-all controls.
 */
package com.ixtevo.android.views.medicine.custom.medWeeklycalenderView

import android.view.View
import androidx.constraintlayout.widget.Group
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.ixtevo.android.R
import com.ixtevo.android.controlers.common.adapters.viewHolders.BaseTypeViewHolder
import com.ixtevo.android.models.common.ViewActionType
import com.ixtevo.android.models.medicine.MedicationBaseViewItem
import com.ixtevo.android.views.common.custom.ToggleView

class HeaderGroupViewHolder(itemView: View, viewType: Int) :
    BaseTypeViewHolder(itemView, viewType) {
    val containerView: View get() = itemView

    /**
     * Must be set when the row is bound. While it is null, toggle changes are dropped and no click
     * is reported.
     */
    var headerGroupItem: MedicationBaseViewItem.HeaderGroupItem? = null
    val requestManager: RequestManager

    init {
        // Created once per holder from context3, when the holder is constructed.
        requestManager = Glide.with(context3)

        // 162 / 163: the whole group was toggled on / off
        itemView.findViewById<ToggleView>(R.id.checkedTextView)!!
            .setOnCheckedChangeListener { _, isChecked ->
                headerGroupItem?.let {
                    // Reports the holder's current adapter position, with childPosition fixed at 0
                    // and the header itself as the item.
                    itemClickListener?.onItemClicked(
                        itemView, adapterPosition, viewType, if (isChecked) ViewActionType.TAKE_ALL else ViewActionType.UN_TAKE_ALL, 0, it
                    )
                }
            }
    }

    /**
     * GONE also frees the group's layout space, whereas INVISIBLE would keep it.
     */
    fun setSelectAllHidden(hidden: Boolean) {
        itemView.findViewById<Group>(R.id.selectAllGroup)!!.visibility = if (hidden) View.GONE else View.VISIBLE
    }
}
