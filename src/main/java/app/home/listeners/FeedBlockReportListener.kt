/*
 * Handles the result of a block-or-report request from the feed search screen. It closes the
 * progress dialog, drops the reported profile's items from the search feed and tells the user
 * whether the block succeeded.
 */
package app.home.listeners

import android.app.ProgressDialog
import android.widget.Toast
import com.ixtevo.android.R
import com.ixtevo.android.controlers.common.listeners.FeedDataUpdatedListener
import com.ixtevo.android.controlers.home.FeedSearchActivity
import com.ixtevo.android.models.home.ProfileFeed
import com.ixtevo.android.utilities.ReportUtil.ReportStatusListener

class FeedBlockReportListener(private val dialog: ProgressDialog, private val activity: FeedSearchActivity, private val feed: ProfileFeed) :
    ReportStatusListener {
    public override fun onResult(wasBlocked: Boolean) {
        if (dialog.isShowing) {
            dialog.dismiss()
        }

        // Removal is skipped when there is no search fragment. It still happens when blocking
        // failed.
        val fragment: FeedDataUpdatedListener? = activity.searchFeedFragment
        if (fragment != null) {
            fragment.onFeedItemRemoved(feed.sourceProfileID)
        }

        if (wasBlocked) {
            Toast.makeText(activity, R.string.block_successful, Toast.LENGTH_LONG).show()
        } else {
            Toast.makeText(activity, R.string.str_something_occurred_try_again, Toast.LENGTH_LONG).show()
        }
    }
}
