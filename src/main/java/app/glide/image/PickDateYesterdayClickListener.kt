/*
 * On click, sets the view's selectedDate to the current moment one day earlier.
 */
package app.glide.image

import android.view.View
import com.ixtevo.android.views.common.custom.PickDateCustomView
import java.util.Calendar

class PickDateYesterdayClickListener(private val dateView: PickDateCustomView) : View.OnClickListener {
    override fun onClick(v: View?) {
        val cal = Calendar.getInstance()
        // add rolls into the prior month or year, so on the first of a month the result is the
        // previous month's last day.
        cal.add(Calendar.DAY_OF_YEAR, -1)
        dateView.selectedDate = cal.time
    }
}
