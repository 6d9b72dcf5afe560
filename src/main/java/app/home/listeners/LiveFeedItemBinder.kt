/*
 * Asks the live feed adapter to update the item at the stored position with the stored feed.
 * feedAdapter must be non-null when this runs.
 */
package app.home.listeners

import com.ixtevo.android.controlers.home.FragmentLiveFeed
import com.ixtevo.android.models.home.ProfileFeed

class LiveFeedItemBinder(private val fragment: FragmentLiveFeed, private val feed: ProfileFeed, private val position: Int) : Runnable {
    public override fun run() {
        fragment.feedAdapter!!.updateFeedContent(feed, position)
    }
}
