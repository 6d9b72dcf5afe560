/*
 * Clears isRepeatingFirst, the flag a first-step long press sets, when a touch ends with
 * ACTION_UP.
 */
package app.glide.image

import android.view.MotionEvent
import android.view.View
import com.ixtevo.android.views.common.custom.CustomUnitView

class CustomUnitTouchUpAltOffListener(private val unitView: CustomUnitView) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_UP) {
            if (unitView.isRepeatingFirst) unitView.isRepeatingFirst = false
        }
        // Returning false leaves the touch unconsumed, so the view still handles it.
        return false
    }
}
