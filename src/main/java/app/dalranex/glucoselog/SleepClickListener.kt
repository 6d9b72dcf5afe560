package app.dalranex.glucoselog

import android.view.View
import com.ixtevo.android.controlers.dalranex.adapters.viewholders.SleepViewHolder

/**
 * This class is responsible for listening to the onClick event of sleep screen.
 * In case of any click, it will further relay the click to the ItemClickListener.
 */
class SleepClickListener(private val holder: SleepViewHolder,
                         private val position: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // Skipped silently when no item listener is set. Shares code 118 with the exercise and
        // weight rows.
        holder.itemClickListener?.onItemClicked(view, holder.getAdapterPosition(), position, 118, -1, holder.item)
    }
}
