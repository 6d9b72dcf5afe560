/*
 * Tells the public circle feed adapter that exactly one item, the one at position, was removed.
 */
package app.home.listeners

import com.ixtevo.android.controlers.home.PublicCircleFeedFragment

class PublicCircleRangeTask(val fragment: PublicCircleFeedFragment, val position: Int) : Runnable {
    override fun run() {
        fragment.feedAdapter!!.notifyItemRangeRemoved(position, 1)
    }
}
