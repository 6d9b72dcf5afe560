package app.medicine.calendar.listeners

import android.view.View

import com.ixtevo.android.views.medicine.custom.medWeeklycalenderView.MedItemViewHolder

/** Forwards a medication item click to the holder's item click listener. */
class MedItemClickListener(private val holder: MedItemViewHolder, private val position: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // A plain click always reports click type 160. Nothing happens when no listener is set.
        holder.itemClickListener?.onItemClicked(v, holder.getAdapterPosition() , position, 160, -1, holder.medItem)
    }
}
