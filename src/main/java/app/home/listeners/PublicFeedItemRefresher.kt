/*
 * Tells the public feed adapter that one item at the stored position changed, with a null payload.
 */
package app.home.listeners

import com.ixtevo.android.controlers.home.PublicCircleFeedFragment

internal class PublicFeedItemRefresher(private val fragment: PublicCircleFeedFragment, private val position: Int) : Runnable {
    public override fun run() {
        fragment.feedAdapter!!.notifyItemRangeChanged(position, 1, null)
    }
}
