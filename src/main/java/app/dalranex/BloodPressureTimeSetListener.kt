/*
 * Accepts a time from the blood-pressure time dialog if, applied to the date in dateCalendar, it
 * is not after now; otherwise a short toast is shown. An accepted time replaces timeCalendar, goes
 * to timeText in "HH:mm:ss", and shows in timeTextView as a 12-hour string.
 */
package app.dalranex

import android.app.TimePickerDialog
import android.widget.TimePicker
import android.widget.Toast
import com.ixtevo.android.R
import com.ixtevo.android.controlers.dalranex.BloodPressureEntryActivity
import com.ixtevo.android.utilities.DateUtils
import app.util.CommonHelper
import java.util.Calendar
import java.util.Date

internal class BloodPressureTimeSetListener(private val activity: BloodPressureEntryActivity) : TimePickerDialog.OnTimeSetListener {
  override fun onTimeSet(view: TimePicker, hourOfDay: Int, minute: Int) {
    if (view.isShown()) {
      val sc = Calendar.getInstance()
      sc.set(Calendar.HOUR_OF_DAY, hourOfDay)
      sc.set(Calendar.MINUTE, minute)
      // cRef is the activity's dateCalendar itself, so its hour and minute change even when the
      // check fails.
      val cRef = activity.dateCalendar!!
      cRef.set(Calendar.HOUR_OF_DAY, sc.get(Calendar.HOUR_OF_DAY))
      cRef.set(Calendar.MINUTE, sc.get(Calendar.MINUTE))
      if (CommonHelper.isDateBeforeNow(cRef.getTime()) || cRef.getTime() == Date()) {
        activity.timeCalendar = sc
        var hours = 0
        var amPm = "AM"
        // Hour 0 becomes 12 AM, 12 becomes 12 PM, and 13 to 23 drop by 12 with PM. With the minute
        // padded, 9:05 gives "9:05 AM" and 21:05 gives "9:05 PM".
        if (hourOfDay > 12) {
          hours = hourOfDay - 12
          amPm = "PM"
        } else if (hourOfDay == 0) {
          hours = hourOfDay + 12
        } else if (hourOfDay == 12) {
          hours = hourOfDay
          amPm = "PM"
        } else {
          hours = hourOfDay
        }
        val m = if (minute < 10) "0" + minute else minute.toString()
        val time = hours.toString() + ":" + m + " " + amPm
        val formattedDate = DateUtils.formatLocalized(sc.getTime(), "HH:mm:ss")
        activity.timeText = formattedDate
        activity.timeTextView!!.setText(time)
      } else {
        Toast.makeText(activity, activity.getResources().getString(R.string.pressure_select_time_properly), Toast.LENGTH_SHORT).show()
      }
    }
  }
}
