package app.medicine.calendar.listeners

import com.ixtevo.android.views.medicine.custom.medWeeklycalenderView.MedDayItemView

/** Moves a day view's pager to [position] if it lies within 0..6, optionally animated. */
class PagerScrollRunnable(private val position: Int, private val dayView: MedDayItemView, private val animate: Boolean) : Runnable {
    /**
     * Out-of-range positions are ignored, so callers need not clamp before posting this.
     */
    override fun run() {
        // Only the seven day pages are valid targets
        if (position in 0..6) {
            dayView.pager.setCurrentItem(position, animate)
        }
    }
}
