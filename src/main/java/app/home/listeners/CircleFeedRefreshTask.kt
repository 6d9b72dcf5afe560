package app.home.listeners

import com.ixtevo.android.controlers.home.PublicCircleFeedFragment

/**
 * Throws on run if the fragment's feedAdapter is null.
 */
class CircleFeedRefreshTask( private val fragment: PublicCircleFeedFragment, private val position: Int): Runnable{


    override fun run() {
        // Notifies the adapter's observers about the single item at position
        fragment.feedAdapter!!.notifyItemRangeInserted(position, 1)
    }
}
