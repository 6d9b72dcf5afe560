/*
 * Routes a tap on its view to the blood-pressure entry activity's onBackPressed.
 */
package app.dalranex

import android.view.View
import com.ixtevo.android.controlers.dalranex.BloodPressureEntryActivity

internal class BloodPressureBackClickListener(private val activity: BloodPressureEntryActivity) : View.OnClickListener {
  override fun onClick(v: View) {
    activity.onBackPressed()
  }
}
