/*
 * Submits the entry when the keyboard's Done action fires. Returning true marks the action as
 * handled, while any other action returns false so the default handling runs.
 */
package app.dalranex

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.ixtevo.android.controlers.dalranex.BloodPressureEntryActivity

internal class BloodPressureEditorActionListener(private val activity: BloodPressureEntryActivity) : TextView.OnEditorActionListener {
  override fun onEditorAction(textView: TextView?, actionId: Int, keyEvent: KeyEvent?): Boolean {
    if (actionId != EditorInfo.IME_ACTION_DONE) {return false}
    activity.submitEntry()
    return true
  }
}
