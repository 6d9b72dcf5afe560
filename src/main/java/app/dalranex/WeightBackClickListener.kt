/*
 * Makes a tap on its view call the weight activity's onBackPressed.
 */
package app.dalranex

import android.view.View
import com.ixtevo.android.controlers.dalranex.WeightActivity

internal class WeightBackClickListener(private val activity: WeightActivity) : View.OnClickListener {
  override fun onClick(v: View) {
    activity.onBackPressed()
  }
}
