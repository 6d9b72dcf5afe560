/*
 * Stops the pull-to-refresh spinner on the fragment's swipe layout, and does nothing if the view
 * or the layout is gone.
 */
package app.home.listeners

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ixtevo.android.R
import com.ixtevo.android.controlers.home.PublicCircleFeedFragment

class PublicFeedStopRefreshRunnable(private val fragment: PublicCircleFeedFragment) :
    Runnable {
    override fun run() {
        val layout = fragment.view?.findViewById<SwipeRefreshLayout>(R.id.swipeLayout)
        if (layout != null) layout.setRefreshing(false)
    }
}
