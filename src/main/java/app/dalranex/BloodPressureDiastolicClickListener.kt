/*
 * Tapping its view calls setSysSelected(false) on the activity's pressure calculator view, and
 * BloodPressureSystolicClickListener sets the same flag to true.
 */
package app.dalranex

import android.view.View
import com.ixtevo.android.R
import com.ixtevo.android.controlers.dalranex.BloodPressureEntryActivity
import com.ixtevo.android.views.dalranex.custom.BloodPressureCalcViewer

internal class BloodPressureDiastolicClickListener(private val activity: BloodPressureEntryActivity) : View.OnClickListener {
  override fun onClick(v: View) {
    (activity.findViewById<View>(R.id.pressure_calc_view) as BloodPressureCalcViewer).setSysSelected(false)
  }
}
