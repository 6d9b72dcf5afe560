/*
 * Starts a full refresh of the search feed. The swipe spinner is shown if that layout exists, and
 * more feeds are marked as available. Family data is then reloaded and all feeds are requested
 * with buildSearchParams(0).
 */
package app.home.listeners

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ixtevo.android.R
import com.ixtevo.android.controlers.home.FragmentSearchFeed

class SearchFeedRefreshLayoutTask(val fragment: FragmentSearchFeed) : Runnable {
    override fun run() {
        val mSwipeLayout: SwipeRefreshLayout? = fragment.view?.findViewById(R.id.swipeLayout)
        mSwipeLayout?.setRefreshing(true)
        fragment.hasMoreFeeds = true
        fragment.feedAdapter!!.reloadFamilyData()
        fragment.refreshAllFeeds(fragment.buildSearchParams(0))
    }
}
