/*
 * Tells the public circle feed adapter that the one item at position was removed. It then removes
 * the notifications tied to that feed's TimeLineLogID.
 */
package app.home.listeners

import com.ixtevo.android.controlers.home.PublicCircleFeedFragment
import com.ixtevo.android.models.home.ProfileFeed

class PublicCircleFeedUpdateTask(val fragment: PublicCircleFeedFragment, val position: Int, val feed: ProfileFeed) : Runnable {
    override fun run() {
        fragment.feedAdapter!!.notifyItemRangeRemoved(position, 1)
        fragment.removeFeedNotifications(feed.TimeLineLogID)
    }
}
