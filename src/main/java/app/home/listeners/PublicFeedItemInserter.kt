/*
 * Runnable that rebinds the public feed item at position through the fragment's feed adapter,
 * which must already be set.
 */
package app.home.listeners

import com.ixtevo.android.controlers.home.PublicCircleFeedFragment

class PublicFeedItemInserter(val fragment: PublicCircleFeedFragment, val position: Int) : Runnable {
    override fun run() {
        fragment.feedAdapter!!.notifyItemChanged(position)
    }
}
