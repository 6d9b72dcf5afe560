/*
 * Turns the date chosen in the picker dialog into a Date and stores it as the view's selectedDate.
 */
package app.glide.image

import android.app.DatePickerDialog
import android.widget.DatePicker
import com.ixtevo.android.views.common.custom.PickDateCustomView
import java.util.Calendar

class PickDateSetListener(private val dateView: PickDateCustomView) : DatePickerDialog.OnDateSetListener {

    override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        // The chosen date is applied only while the picker view is shown.
        if (view.isShown) {
            val cal = Calendar.getInstance()
            // Month is zero-based, as DatePicker reports it; hour, minute and second keep the
            // current time.
            cal.set(year, month, dayOfMonth)
            dateView.selectedDate = cal.time
        }
    }
}
