/*
 * Writes the time left until the next period boundary into the header subtitle in days, hours or
 * minutes. The boundary is the next Monday when rankType is 2 and the first day of next month
 * otherwise. It then posts holder.runnable again after 60 seconds.
 */
package app.leaderboard.countdown

import android.widget.TextView
import com.ixtevo.android.R
import com.ixtevo.android.controlers.home.adapter.learderBoardViewHolders.HeaderViewHolder
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.temporal.ChronoUnit
import org.threeten.bp.temporal.TemporalAdjusters

internal class CountdownRunnable(val holder: HeaderViewHolder) : Runnable {
    override fun run() {
        val date = LocalDateTime.now()
        // start of the current day
        val localDate = LocalDateTime.of(
            LocalDate.of(date.year, date.monthValue, date.dayOfMonth),
            LocalTime.of(0, 0)
        )
        // Both targets fall at midnight, and next(MONDAY) gives the following week's Monday even
        // when today is Monday.
        val nextDate = if (holder.profileStats!!.rankType == 2) {
            localDate.with(TemporalAdjusters.next(DayOfWeek.MONDAY))
        } else {
            localDate.with(TemporalAdjusters.firstDayOfNextMonth())
        }

        val headline: TextView = holder.itemView.findViewById<TextView>(R.id.textViewSubTitle)
        // ChronoUnit counts truncate. For example, on Sunday at 18:30 with rankType 2, days is 0
        // and hours is 5, so the hour string shows 5.
        val days = ChronoUnit.DAYS.between(date, nextDate)
        if (days > 0)
            headline.text = holder.getContext3().getString(R.string.end_in_day, days)
        else {
            val hours = ChronoUnit.HOURS.between(date, nextDate)
            if (hours > 0)
                headline.text = holder.getContext3().getString(R.string.end_in_hr, hours)
            else {
                val minutes = ChronoUnit.MINUTES.between(date, nextDate)
                // In the final minute before the boundary, this shows 0.
                headline.text = holder.getContext3().getString(R.string.end_in_min, minutes)
            }
        }

        // Because the counts truncate, the text is refreshed once a minute to stay current.
        holder.handler.postDelayed(holder.runnable, 60000) // every minute
    }
}
