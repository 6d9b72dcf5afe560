/*
 * Tells the search feed adapter that one item at the held position was removed.
 */
package app.home.listeners

import com.ixtevo.android.controlers.home.FragmentSearchFeed

class SearchFeedInsertRunnable(private val fragment: FragmentSearchFeed, private val position: Int) :
    Runnable {
    override fun run() {
        fragment.feedAdapter!!.notifyItemRangeRemoved(position, 1)
    }
}
