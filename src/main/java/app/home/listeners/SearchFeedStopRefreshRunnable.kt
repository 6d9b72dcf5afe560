/*
 * Turns off the swipe-to-refresh spinner. It does nothing when the fragment has no view or the
 * view has no swipeLayout.
 */
package app.home.listeners

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.ixtevo.android.R
import com.ixtevo.android.controlers.home.FragmentSearchFeed

class SearchFeedStopRefreshRunnable(private val fragment: FragmentSearchFeed) : Runnable {
    override fun run() {
        fragment.view?.findViewById<SwipeRefreshLayout>(R.id.swipeLayout)?.isRefreshing = false
    }
}
