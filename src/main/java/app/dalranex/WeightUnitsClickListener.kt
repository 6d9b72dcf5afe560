/*
 * Starts AppSettingsUnitsActivity from the weight activity and overrides the transition with the
 * right_in and left_out animations. The override only applies because it runs right after
 * startActivity.
 */
package app.dalranex

import android.content.Intent
import android.view.View
import com.ixtevo.android.R
import com.ixtevo.android.controlers.home.AppSettingsUnitsActivity
import com.ixtevo.android.controlers.dalranex.WeightActivity

internal class WeightUnitsClickListener(private val activity: WeightActivity) : View.OnClickListener {
  override fun onClick(v: View) {
    activity.startActivity(Intent(activity, AppSettingsUnitsActivity::class.java))
    activity.overridePendingTransition(R.anim.right_in, R.anim.left_out)
  }
}
