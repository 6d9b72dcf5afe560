package app.medicine.calendar.listeners

import androidx.recyclerview.widget.RecyclerView

import com.ixtevo.android.R
import com.ixtevo.android.models.medicine.DayModel
import com.ixtevo.android.views.medicine.custom.medWeeklycalenderView.MedDayItemViewHolder

/** Scrolls a day's recycler view to the day's medication view item position. */
class ScrollToPositionRunnable(
        private val holder: MedDayItemViewHolder,
        private val data: DayModel,
) : Runnable {
    override fun run() {
        // The recycler view is looked up on each run, so it must be in the holder's item view by
        // then.
        holder.itemView.findViewById<RecyclerView>(R.id.recView)!!.scrollToPosition(data.medicationViewItemPosition)
    }
}
