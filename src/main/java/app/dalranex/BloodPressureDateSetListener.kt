/*
 * Accepts a date from the blood-pressure date dialog only if it is not after now, both on its own
 * and combined with the time in timeCalendar. Otherwise it shows a short toast. An accepted date
 * replaces dateCalendar and is written to dateText and dateTextView in two formats.
 */
package app.dalranex

import android.app.DatePickerDialog
import android.widget.DatePicker
import android.widget.Toast
import com.ixtevo.android.R
import com.ixtevo.android.controlers.dalranex.BloodPressureEntryActivity
import com.ixtevo.android.utilities.DateUtils
import app.util.CommonHelper
import java.util.Calendar
import java.util.Date

internal class BloodPressureDateSetListener(private val activity: BloodPressureEntryActivity) : DatePickerDialog.OnDateSetListener {
  override fun onDateSet(view: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int) {
    if (view.isShown()) {
      val sc = Calendar.getInstance()
      sc.set(year, monthOfYear, dayOfMonth)
      // sc keeps the current time of day, so picking today passes this check.
      if (CommonHelper.isDateBeforeNow(sc.getTime()) || sc.getTime() == Date()) {
        // oc is the activity's own timeCalendar, so its date changes even if the next check fails.
        // For example, picking today at 10:00 with a stored time of 18:00 is rejected.
        val oc = activity.timeCalendar!!
        oc.set(Calendar.YEAR, sc.get(Calendar.YEAR))
        oc.set(Calendar.MONTH, sc.get(Calendar.MONTH))
        oc.set(Calendar.DAY_OF_MONTH, sc.get(Calendar.DAY_OF_MONTH))
        if (CommonHelper.isDateBeforeNow(oc.getTime()) || oc.getTime() == Date()) {
          activity.dateCalendar = sc
          val formattedDate = DateUtils.formatLocalized(activity.dateCalendar!!.getTime(), "Default_yyyy-MM-dd")
          activity.dateText = formattedDate
          val date = DateUtils.formatLocalized(sc.getTime(), "Locale_MMM dd, yyyy")
          activity.dateTextView!!.setText(date)
        } else {
          Toast.makeText(activity, activity.getResources().getString(R.string.pressure_select_date_properly), Toast.LENGTH_SHORT).show()
        }
      } else {
        Toast.makeText(activity, activity.getResources().getString(R.string.pressure_select_date_properly), Toast.LENGTH_SHORT).show()
      }
    }
  }
}
