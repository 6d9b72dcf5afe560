/*
 * Posted runnable that tells the search feed adapter the single item at position changed, with a
 * null payload so it is fully rebound.
 */
package app.home.listeners

import com.ixtevo.android.controlers.home.FragmentSearchFeed

class FeedItemChangedRunnable(private val fragment: FragmentSearchFeed, private val position: Int) : Runnable {

    override fun run() {
        fragment.feedAdapter!!.notifyItemRangeChanged(position, 1, null)
    }
}
