/*
 * After a post is reported from the search screen, asks the search feed fragment to remove that
 * feed. The status message is ignored, and nothing happens if there is no fragment.
 */
package app.home.listeners

import com.ixtevo.android.controlers.home.FeedSearchActivity
import com.ixtevo.android.controlers.home.dialog.ReportPostDialog
import com.ixtevo.android.models.home.ProfileFeed

internal class ReportPostListener(
    private val activity: FeedSearchActivity,
    private val feed: ProfileFeed
) : ReportPostDialog.ReportListener {

    override fun onReported(statusMessage: String?) {
        activity.getSearchFeedFragment()?.let { fragment -> fragment.onFeedRemoved2(feed) }
    }
}
