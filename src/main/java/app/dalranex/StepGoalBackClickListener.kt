/*
 * Makes a tap on its view call the step-goal activity's onBackPressed.
 */
package app.dalranex

import android.view.View
import com.ixtevo.android.controlers.dalranex.StepGoalActivity

internal class StepGoalBackClickListener(private val activity: StepGoalActivity) : View.OnClickListener {
  override fun onClick(v: View) {
    activity.onBackPressed()
  }
}
