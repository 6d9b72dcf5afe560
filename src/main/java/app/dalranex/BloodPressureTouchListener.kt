/*
 * Hides the soft keyboard on every touch of its view and returns false, so the touch is not
 * consumed and the view still handles it.
 */
package app.dalranex

import android.view.MotionEvent
import android.view.View
import com.ixtevo.android.controlers.dalranex.BloodPressureEntryActivity
import com.ixtevo.android.utilities.ViewUtilities

internal class BloodPressureTouchListener(private val activity: BloodPressureEntryActivity) : View.OnTouchListener {
  override fun onTouch(v: View, event: MotionEvent): Boolean {
    ViewUtilities.hideKeyboard(activity)
    return false
  }
}
