/*
 * Restarts a profile data update from the retry button. It hides the button, shows the progress
 * bar and a please-wait message, and then asks the activity's view model to update the given
 * profile. Each findViewById is forced with !!, so all three views must exist in the activity's
 * layout.
 */
package app.feed.callbacks

import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import com.ixtevo.android.R
import com.ixtevo.android.controlers.common.UpdateDataActivity
import com.ixtevo.android.models.common.Profile

class UpdateDataClickListener(private val activity: UpdateDataActivity, private val profile: Profile) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.findViewById<Button>(R.id.retryButton)!!.visibility = View.INVISIBLE
        activity.findViewById<ProgressBar>(R.id.progressBar)!!.visibility = View.VISIBLE
        activity.findViewById<TextView>(R.id.messageTextView)!!.setText(R.string.please_wait_while_we_update_your_data)
        activity.viewModel.updateData(profile)
    }
}
