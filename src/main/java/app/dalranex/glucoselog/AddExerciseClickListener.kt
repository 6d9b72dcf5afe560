package app.dalranex.glucoselog

import android.view.View
import com.ixtevo.android.controlers.dalranex.adapters.viewholders.AddExerciseViewHolder

/**
 * This class is responsible for listening to the onClick event of item in add exercise screen.
 * In case of any click, it will further relay the click to the ItemClickListener.
 */
class AddExerciseClickListener(private val holder: AddExerciseViewHolder,
                               private val position: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // Nothing happens when no item listener is set. This row passes code 151 and no item,
        // unlike its siblings.
        holder.itemClickListener?.onItemClicked(view, holder.getAdapterPosition(), position, 151, -1, null)
    }
}
