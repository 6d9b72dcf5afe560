/*
 * Opens a date picker seeded with the year, month and day of the activity's dateCalendar, which
 * must be non-null. The chosen date goes to BloodPressureDateSetListener, and the dialog is kept
 * on the activity.
 */
package app.dalranex

import android.app.DatePickerDialog
import android.view.View
import com.ixtevo.android.controlers.dalranex.BloodPressureEntryActivity
import java.util.Calendar

internal class BloodPressureDateClickListener(private val activity: BloodPressureEntryActivity) : View.OnClickListener {
  override fun onClick(v: View) {
    val listener = BloodPressureDateSetListener(activity)
    val cal = activity.dateCalendar!!
    val mYear = cal.get(Calendar.YEAR)
    val mMonth = cal.get(Calendar.MONTH)
    val mDay = cal.get(Calendar.DAY_OF_MONTH)
    val dialog = DatePickerDialog(activity, listener, mYear, mMonth, mDay)
    activity.datePickerDialog = dialog
    dialog.show()
  }
}
