/*
 * Tapping its view calls setSysSelected(true) on the activity's pressure calculator view, and
 * BloodPressureDiastolicClickListener sets the same flag to false.
 */
package app.dalranex

import android.view.View
import com.ixtevo.android.R
import com.ixtevo.android.controlers.dalranex.BloodPressureEntryActivity
import com.ixtevo.android.views.dalranex.custom.BloodPressureCalcViewer

internal class BloodPressureSystolicClickListener(private val activity: BloodPressureEntryActivity) : View.OnClickListener {
  override fun onClick(v: View) {
    (activity.findViewById<View>(R.id.pressure_calc_view) as BloodPressureCalcViewer).setSysSelected(true)
  }
}
