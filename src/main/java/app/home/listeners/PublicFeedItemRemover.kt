/*
 * Runnable that tells the fragment's feed adapter that the item at position was removed; the
 * adapter must already be set.
 */
package app.home.listeners

import com.ixtevo.android.controlers.home.PublicCircleFeedFragment

class PublicFeedItemRemover(val fragment: PublicCircleFeedFragment, val position: Int) : Runnable {
    override fun run() {
        fragment.feedAdapter!!.notifyItemRemoved(position)
    }
}
