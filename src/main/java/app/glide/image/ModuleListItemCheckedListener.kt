/*
 * When the holder's switch changes, copies the new checked state into the row data. It then
 * reports that data with the holder's viewType and code 21.
 */
package app.glide.image

import android.view.View
import com.ixtevo.android.views.common.custom.CustomSwitch
import com.ixtevo.android.views.common.custom.ModuleListItemViewHolder

class ModuleListItemCheckedListener(private val holder: ModuleListItemViewHolder) : CustomSwitch.CheckedChangedListenerNew {
    override fun onCheckedChanged2(view: View, isChecked: Boolean) {
        holder.data.isAllowed = isChecked
        holder.itemClickListener?.onItemClicked(holder.itemView, holder.getAdapterPosition(), holder.viewType, 21, -1, holder.data)
    }
}
