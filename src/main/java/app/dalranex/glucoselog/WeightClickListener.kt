package app.dalranex.glucoselog

import android.view.View
import com.ixtevo.android.controlers.dalranex.adapters.viewholders.WeightViewHolder

/**
 * This class is responsible for listening to the onClick event of weight screen.
 * In case of any click, it will further relay the click to the ItemClickListener.
 */
class WeightClickListener(
        private val holder: WeightViewHolder,
        private val position: Int
) : View.OnClickListener {
    /**
     * Unlike its siblings, this takes a nullable view and hands it on to the item listener
     * unchanged.
     */
    override fun onClick(view: View?) {
        holder.itemClickListener?.onItemClicked(view, holder.getAdapterPosition(), position, 118, -1, holder.item)
    }
}
