/*
 * Submits the blood-pressure entry on tap, and BloodPressureEditorActionListener makes the same
 * call from the keyboard.
 */
package app.dalranex

import android.view.View
import com.ixtevo.android.controlers.dalranex.BloodPressureEntryActivity

internal class BloodPressureDoneClickListener(private val activity: BloodPressureEntryActivity) : View.OnClickListener {
  override fun onClick(v: View) {
    activity.submitEntry()
  }
}
