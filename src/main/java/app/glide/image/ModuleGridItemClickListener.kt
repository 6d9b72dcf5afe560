/*
 * Flips the grid item's isAllowed flag and rebinds the holder so the view shows it. It then
 * reports the changed data with code 21.
 */
package app.glide.image

import android.view.View
import com.ixtevo.android.views.common.custom.ModuleGridItemViewHolder

class ModuleGridItemClickListener(private val holder: ModuleGridItemViewHolder, private val itemView: View, private val position: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.data.isAllowed = !holder.data.isAllowed
        holder.bind(holder.data)
        // The itemView given at construction is reported, not the clicked view.
        holder.itemClickListener?.onItemClicked(itemView, holder.getAdapterPosition(), position, 21, -1, holder.data)
    }

}
