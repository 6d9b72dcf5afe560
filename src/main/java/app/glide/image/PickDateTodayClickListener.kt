/*
 * On click, sets the view's selectedDate to the current moment, time of day included.
 */
package app.glide.image

import android.view.View
import com.ixtevo.android.views.common.custom.PickDateCustomView
import java.util.Calendar

class PickDateTodayClickListener(private val dateView: PickDateCustomView) : View.OnClickListener {
    override fun onClick(v: View?) {
        dateView.selectedDate = Calendar.getInstance().time
    }
}
