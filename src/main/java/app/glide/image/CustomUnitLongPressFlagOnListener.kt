/*
 * On long press, sets isRepeatingFirst and schedules the view's repeatRunnable on its
 * repeatHandler after repeatDelay.
 */
package app.glide.image

import android.view.View
import com.ixtevo.android.views.common.custom.CustomUnitView

class CustomUnitLongPressFlagOnListener(private val unitView: CustomUnitView) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        unitView.isRepeatingFirst = true
        unitView.repeatHandler.postDelayed(unitView.repeatRunnable, unitView.repeatDelay)
        // False leaves the long press unconsumed.
        return false
    }

}
