/*
 * Forwards a click on a group row to the holder's item listener, along with the adapter position,
 * fixed codes and the holder's sharing info.
 */
package app.share.listeners

import android.view.View
import com.ixtevo.android.controlers.common.share.GroupItemViewHolder

class GroupItemClickListener(private val holder: GroupItemViewHolder): View.OnClickListener {

    override fun onClick(it: View) {
        holder.itemClickListener?.onItemClicked(it, holder.getAdapterPosition(), 0, 149, -1, holder.sharingInfo)
    }
}
