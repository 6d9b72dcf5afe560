/*
 * Tells the live feed adapter that one item at the stored position changed, with a null payload,
 * so it rebinds fully.
 */
package app.home.listeners

import com.ixtevo.android.controlers.home.FragmentLiveFeed

class LiveFeedItemChangedRunnable(private val fragment: FragmentLiveFeed, private val position: Int) : Runnable {
    public override fun run() {
        fragment.feedAdapter!!.notifyItemRangeChanged(position, 1, null)
    }
}
