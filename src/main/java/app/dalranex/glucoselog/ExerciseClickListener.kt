package app.dalranex.glucoselog

import android.view.View
import com.ixtevo.android.controlers.dalranex.adapters.viewholders.ExerciseViewHolder

/**
 * This class is responsible for listening to the onClick event if exercise screen.
 * In case of any click, it will further relay the click to the ItemClickListener.
 */
class ExerciseClickListener(private val holder: ExerciseViewHolder,
                            private val position: Int)  : View.OnClickListener {
    override fun onClick(view: View) {
        // Nothing happens when no item listener is set. The holder's current item travels with
        // code 118.
        holder.itemClickListener?.onItemClicked(view, holder.getAdapterPosition(), position, 118, -1, holder.item)
    }
}
