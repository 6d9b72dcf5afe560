/*
 * Restarts the live feed from its first page. It shows the swipe spinner when that layout exists,
 * reloads the adapter's family data and requests feeds with search params built from 0.
 */
package app.home.listeners

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ixtevo.android.R
import com.ixtevo.android.controlers.home.FragmentLiveFeed

class LiveFeedRefreshRunnable(private val fragment: FragmentLiveFeed) : Runnable {
    public override fun run() {
        // refresh
        val swipeRefreshLayout: SwipeRefreshLayout? = fragment.view?.findViewById(R.id.swipeLayout)
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(true)
        }
        // Setting this to true before the request lets later pages load again after the refresh.
        fragment.canLoadMore = true
        fragment.feedAdapter!!.reloadFamilyData()
        fragment.refreshFeeds(fragment.buildFeedSearchParams(0))
    }
}
