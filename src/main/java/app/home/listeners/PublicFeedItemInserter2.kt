/*
 * Runnable that tells the public feed adapter one item was removed at the given position. The
 * fragment and its adapter must be non-null when it runs, or the !! throws.
 */
package app.home.listeners

import com.ixtevo.android.controlers.home.PublicCircleFeedFragment

class PublicFeedItemInserter2(private val fragment: PublicCircleFeedFragment?, private val position: Int) :
    Runnable {
    override fun run() {
        fragment!!.feedAdapter!!.notifyItemRangeRemoved(position, 1)
    }

}
