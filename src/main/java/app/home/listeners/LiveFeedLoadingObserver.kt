/*
 * Observes the live feed's loading result. A true value scrolls the feed to the top on the UI
 * thread, and any value, null included, clears the fragment's loading flag.
 */
package app.home.listeners

import androidx.lifecycle.Observer
import com.ixtevo.android.controlers.home.FragmentLiveFeed

class LiveFeedLoadingObserver(private val fragment: FragmentLiveFeed) : Observer<Boolean> {
    public override fun onChanged(aBoolean: Boolean?) {
        if (aBoolean != null && aBoolean && fragment.activity != null) {
            fragment.activity!!.runOnUiThread(LiveFeedScrollTopRunnable(fragment))
        }
        fragment.isLoading = false
    }
}
