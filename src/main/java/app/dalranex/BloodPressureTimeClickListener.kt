/*
 * Opens a 12-hour time picker seeded with the hour and minute of the activity's timeCalendar,
 * which must be non-null. The result goes to BloodPressureTimeSetListener, and the dialog is kept
 * on the activity.
 */
package app.dalranex

import android.app.TimePickerDialog
import android.view.View
import com.ixtevo.android.controlers.dalranex.BloodPressureEntryActivity
import java.util.Calendar

internal class BloodPressureTimeClickListener(private val activity: BloodPressureEntryActivity) : View.OnClickListener {
  override fun onClick(v: View) {
    val listener = BloodPressureTimeSetListener(activity)
    val cal = activity.timeCalendar!!
    val mHour = cal.get(Calendar.HOUR_OF_DAY)
    val mMinute = cal.get(Calendar.MINUTE)
    val dialog = TimePickerDialog(activity, listener, mHour, mMinute, false)
    activity.timePickerDialog = dialog
    dialog.show()
  }
}
