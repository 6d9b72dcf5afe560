/*
 * Runnable that tells the search feed adapter one item was removed at the given position. The
 * fragment and its adapter must be non-null when it runs.
 */
package app.home.listeners

import com.ixtevo.android.controlers.home.FragmentSearchFeed

class SearchFeedItemInserter2(private val fragment: FragmentSearchFeed?, private val position: Int) : Runnable {
    override fun run() {
        fragment!!.feedAdapter!!.notifyItemRangeRemoved(position, 1)
    }

}
