/*
 * Forwards a click on an activity-type row to the holder's item listener, passing the adapter
 * position, the bound position, code 152 and the holder's selection.
 */
package app.glide.image

import android.view.View
import com.ixtevo.android.views.common.custom.ActivityTypeViewHolder

class ActivityTypeClickListener(private val holder: ActivityTypeViewHolder, private val position: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        holder.itemClickListener?.onItemClicked(v, holder.getAdapterPosition(), position, 152, -1, holder.selection)
    }
}
