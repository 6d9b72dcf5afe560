/*
 * Notifies the search feed adapter that the one item at position was removed. The adapter's list
 * must already lack it. It then asks the view model to drop status notifications for the feed's
 * TimeLineLogID.
 */
package app.home.listeners

import com.ixtevo.android.controlers.home.FragmentSearchFeed
import com.ixtevo.android.models.home.ProfileFeed

class FeedItemRemoveRunnable(private val fragment: FragmentSearchFeed,
                             private val position: Int, private val profileFeed: ProfileFeed) : Runnable {

    override fun run() {
        fragment.feedAdapter!!.notifyItemRangeRemoved(position, 1)
        fragment.viewModel.removeStatusNotifications(profileFeed.TimeLineLogID)
    }
}
