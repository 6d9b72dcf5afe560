/*
 * Tells the search feed adapter that the single item at position changed. It passes the feed's
 * feelingsComments as the change payload, which the bind step receives for a partial update.
 */
package app.home.listeners

import com.ixtevo.android.controlers.home.FragmentSearchFeed
import com.ixtevo.android.models.home.ProfileFeed

class FeedItemInsertRunnable(private val fragment: FragmentSearchFeed, private val position: Int, private val profileFeed: ProfileFeed) : Runnable {

    override fun run() {
        fragment.feedAdapter!!.notifyItemRangeChanged(position, 1, profileFeed.feelingsComments)
    }
}
