/*
 * Runnable that turns off the live feed's pull-to-refresh spinner; it does nothing if the
 * fragment's view is gone or lacks the swipe layout.
 */
package app.home.listeners

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ixtevo.android.R
import com.ixtevo.android.controlers.home.FragmentLiveFeed

class LiveFeedStopRefreshRunnable(private val fragment: FragmentLiveFeed) : Runnable {
    override fun run() {
        with(fragment) {
            val swipe = view?.findViewById<SwipeRefreshLayout>(R.id.swipeLayout)
            swipe?.isRefreshing = false
        }
    }
}
