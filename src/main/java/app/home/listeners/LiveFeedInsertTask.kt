/*
 * A Runnable that tells the live feed adapter that the single item at position has been removed.
 */
package app.home.listeners

import com.ixtevo.android.controlers.home.FragmentLiveFeed

internal class LiveFeedInsertTask (
    private val fragment: FragmentLiveFeed,
    private val position: Int
) : Runnable {

    override fun run() {
        fragment.feedAdapter!!.notifyItemRangeRemoved(position, 1)

    }

}
