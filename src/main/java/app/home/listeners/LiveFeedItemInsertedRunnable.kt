/*
 * Tells the live feed adapter that one item was inserted at the stored position. Then has the view
 * model remove the status notifications for that feed's TimeLineLogID.
 */
package app.home.listeners

import com.ixtevo.android.controlers.home.FragmentLiveFeed
import com.ixtevo.android.models.home.ProfileFeed

class LiveFeedItemInsertedRunnable(private val fragment: FragmentLiveFeed, private val position: Int, private val feed: ProfileFeed) :
    Runnable {
    public override fun run() {
        fragment.feedAdapter!!.notifyItemRangeInserted(position, 1)

        val statusId: String = feed.TimeLineLogID
        fragment.feedViewModel.removeStatusNotifications(statusId)
    }
}
