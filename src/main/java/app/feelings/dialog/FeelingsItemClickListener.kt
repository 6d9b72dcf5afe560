package app.feelings.dialog

import android.view.View
import com.ixtevo.android.controlers.home.dialog.FeelingsViewData
import com.ixtevo.android.controlers.home.dialog.FeelingsViewHolder

class FeelingsItemClickListener(
    private val viewHolder: FeelingsViewHolder,
    private val data: FeelingsViewData
) : View.OnClickListener {
    override fun onClick(
        v: View?
    ) {
        // Clicks are dropped while getAdapterPosition() is negative. Otherwise the item's feelings go to the
        // listener with code 0.
        if (viewHolder.getAdapterPosition() >= 0) {
            viewHolder.itemClickListener?.onItemClicked(
                viewHolder.itemView,
                viewHolder.getAdapterPosition(),
                viewHolder.viewType,
                0,
                -1,
                data.feelings
            )
        }
    }
}
