/*
 * Applies a health-events request result to FamMyHealthFragment. On success it hands the events,
 * the fragment's module containers and its profile to the fragment's process call inside a
 * lifecycle-bound coroutine. On failure or an authentication error it hides the progress bar and
 * shows a warning chosen by the outcome. Request types other than 0, 1 and 2 are ignored.
 */
package app.mycircle.listeners

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.ixtevo.android.controlers.common.listeners.ResponseListener
import com.ixtevo.android.controlers.mycircle.FamMyHealthFragment
import com.ixtevo.android.models.common.Common
import com.ixtevo.android.models.common.EventsLight
import kotlinx.coroutines.launch

class FamHealthResponseListener(private val famMyHealthFragment: FamMyHealthFragment) :
    ResponseListener<Common?> {

    override fun onResponse(requestType: Int, common: Common?) {
        when (requestType) {
            // request succeeded
            0 -> {
                // Success requires the payload to be an EventsLight; any other Common subtype
                // makes this cast throw.
                val eventsLight = common as EventsLight
                val profile = famMyHealthFragment.profile
                // Without a loaded profile the success result is dropped, and the progress bar is
                // left as it is.
                if (profile != null) {
                    // The containers are read and null-checked here, before the coroutine starts,
                    // so process gets the list present at response time.
                    val moduleContainers = famMyHealthFragment.moduleContainers!!
                    // lifecycleScope cancels this coroutine when the fragment's lifecycle is
                    // destroyed, so process is not run for a fragment that is gone.
                    famMyHealthFragment.lifecycleScope.launch {
                        famMyHealthFragment.process(eventsLight, moduleContainers,
                            profile)
                    }
                }
            }
            // request failed
            1 -> {
                famMyHealthFragment.progressBar!!.visibility = View.GONE
                // Response code 35 selects warning 7; any other code, or a missing response, falls
                // back to warning 2.
                if (common != null) {
                    if (common.responseCode == 35) {
                        famMyHealthFragment.appWarningView!!.showWarning(7)
                    } else {
                        famMyHealthFragment.appWarningView!!.showWarning(2)
                    }
                } else {
                    famMyHealthFragment.appWarningView!!.showWarning(2)
                }
            }
            // authentication error
            2 -> {
                famMyHealthFragment.progressBar!!.visibility = View.GONE
                famMyHealthFragment.appWarningView!!.showWarning(1)
            }
        }
    }
}
