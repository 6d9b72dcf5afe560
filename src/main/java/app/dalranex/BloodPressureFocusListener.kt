/*
 * When its view gains focus, it asks the window to show the soft keyboard. Losing focus changes
 * nothing, so the mode stays set.
 */
package app.dalranex

import android.view.View
import android.view.WindowManager
import com.ixtevo.android.controlers.dalranex.BloodPressureEntryActivity

internal class BloodPressureFocusListener(private val activity: BloodPressureEntryActivity) : View.OnFocusChangeListener {
  override fun onFocusChange(v: View, hasFocus: Boolean) {
    if (hasFocus) {
      activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
    }
  }
}
