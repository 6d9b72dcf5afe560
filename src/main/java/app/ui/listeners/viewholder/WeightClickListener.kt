/*
 * Forwards a click on a weight item to the holder's item click listener. It passes the live
 * adapter position, the constructor position, 151, -1 and the module container, and does nothing
 * without a listener.
 */
package app.ui.listeners.viewholder

import android.view.View
import com.ixtevo.android.controlers.common.adapters.viewHolders.WeightViewHolder

class WeightClickListener(private val holder: WeightViewHolder, private val position: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.itemClickListener?.onItemClicked(v, holder.getAdapterPosition(), position, 151, -1, holder.moduleContainer)
    }
}
