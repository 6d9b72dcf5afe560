/*
 * Runs once a post report completes. It removes the reported feed from the adapter by its profile
 * feed ID when an adapter exists, then removes notifications for the stored feed's timeline log
 * ID.
 */
package app.home.listeners

import com.ixtevo.android.controlers.home.PublicCircleFeedFragment
import com.ixtevo.android.controlers.home.dialog.ReportPostDialog
import com.ixtevo.android.models.home.ProfileFeed

class ReportPostListener2(val fragment: PublicCircleFeedFragment, val feed: ProfileFeed) : ReportPostDialog.ReportListener {
    override fun onReported(timeLineLogID: String?) {
        fragment.feedAdapter?.removeFeedByProfileId(feed.getProfileFeedId())
        fragment.removeFeedNotifications(feed.timeLineLogID)
    }
}
