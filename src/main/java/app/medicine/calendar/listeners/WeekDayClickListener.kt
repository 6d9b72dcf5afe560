package app.medicine.calendar.listeners

import android.view.View

import com.ixtevo.android.models.common.Day
import com.ixtevo.android.views.medicine.custom.medWeeklycalenderView.MedWeekDaysView

/** Highlights the tapped week day and notifies the selection listener. */
class WeekDayClickListener(private val weekDaysView: MedWeekDaysView, private val day: Day) : View.OnClickListener {
    override fun onClick(v: View) {

        // Set the selected day
        weekDaysView.selectedDay = day

        // Highlight the selected view
        weekDaysView.refreshHighlights(day, null)

        // The day is stored and highlighted before this call, so the listener sees the new
        // selection already applied.
        weekDaysView.listener?.onDaySelected(day)
    }
}
