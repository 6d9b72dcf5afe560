/*
 * Tells the public-feed adapter that one item at position was removed. Throws if feedAdapter is
 * null.
 */
package app.home.listeners

import com.ixtevo.android.controlers.home.PublicCircleFeedFragment

class PublicFeedInsertRunnable(private val fragment: PublicCircleFeedFragment, private val position: Int) : Runnable {
    override fun run() {
        fragment.feedAdapter!!.notifyItemRangeRemoved(position, 1)
    }
}
