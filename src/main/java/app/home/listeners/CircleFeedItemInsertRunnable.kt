/*
 * Runnable that tells the circle feed adapter to redraw the single item at the given position,
 * with no payload.
 */
package app.home.listeners

import com.ixtevo.android.controlers.home.PublicCircleFeedFragment

class CircleFeedItemInsertRunnable(
    private val fragment: PublicCircleFeedFragment,
    private val position: Int
) : Runnable {
    override fun run() {
        with(fragment) {
            feedAdapter!!.notifyItemRangeChanged(position, 1, null)
        }
    }
}
