/*
 * Forwards a click on a FAB option row to the holder's listener, passing the option's optionType
 * and the option itself as data.
 */
package app.view.listeners.activityoption

import android.view.View
import com.ixtevo.android.views.common.custom.activityoption.FabOption
import com.ixtevo.android.views.common.custom.activityoption.FabOptionAdapter

class FabOptionClickListener(private val holder: FabOptionAdapter.FabOptionVH, private val fabOption: FabOption) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The adapter position is read at click time, so it reflects moves since binding.
        holder.itemClickListener.onItemClicked(holder.itemView, holder.getAdapterPosition(), holder.viewType, fabOption.optionType, -1, fabOption)
    }
}
