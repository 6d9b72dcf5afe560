/*
 * Turns a medication item's toggle change into an item click on the holder's listener, and does
 * nothing when that listener is null.
 */
package app.medicine.calendar.listeners

import com.ixtevo.android.views.common.custom.ToggleView
import com.ixtevo.android.views.medicine.custom.medWeeklycalenderView.MedItemViewHolder

/** Reports a medication item's toggle state change to the holder's item click listener. */
class MedItemToggleListener (private val holder: MedItemViewHolder, private val position: Int) :
        ToggleView.OnCheckedChangeListener {
    override fun onCheckedChanged(view: ToggleView, isChecked: Boolean) {

        // Click type is 158 when checked and 164 when unchecked.
        val clickType = if (isChecked) {
            158
        } else {
            164
        }

        // Sends the live adapter position alongside the position captured at construction.
        holder.itemClickListener?.onItemClicked(view, holder.getAdapterPosition() , position, clickType, -1, holder.medItem)
    }
}
