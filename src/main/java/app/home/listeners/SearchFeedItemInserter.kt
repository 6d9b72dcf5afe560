/*
 * Tells the search feed adapter that one item at the stored position was removed.
 */
package app.home.listeners

import com.ixtevo.android.controlers.home.FragmentSearchFeed

internal class SearchFeedItemInserter(private val fragment: FragmentSearchFeed, private val position: Int) : Runnable {
    public override fun run() {
        fragment.feedAdapter!!.notifyItemRangeRemoved(position, 1)
    }
}
