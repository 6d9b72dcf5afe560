/*
 * Turns a header group's toggle change into an item click on the holder's listener, and does
 * nothing when that listener is null.
 */
package app.medicine.calendar.listeners

import com.ixtevo.android.views.common.custom.ToggleView
import com.ixtevo.android.views.medicine.custom.medWeeklycalenderView.HeaderGroupViewHolder

/** Reports a header group's toggle state change to the holder's item click listener. */
class HeaderGroupToggleListener(private val holder: HeaderGroupViewHolder, private val position: Int) :
        ToggleView.OnCheckedChangeListener {
    override fun onCheckedChanged(view: ToggleView, isChecked: Boolean) {

        // Click type is 162 when checked and 163 when unchecked.
        val clickType = if (isChecked) {
            162
        } else {
            163
        }

        // Sends the holder's current adapter position together with the position fixed at
        // construction.
        holder.itemClickListener?.onItemClicked(view, holder.getAdapterPosition() , position, clickType, -1, holder.headerGroupItem)
    }
}
