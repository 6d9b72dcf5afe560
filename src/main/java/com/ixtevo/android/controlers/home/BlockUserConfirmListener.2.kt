package com.ixtevo.android.controlers.home

import android.app.ProgressDialog
import android.widget.Toast
import com.ixtevo.android.R
import com.ixtevo.android.controlers.common.dialog.CustomBaseDialogNew
import com.ixtevo.android.models.common.GlobalCache
import com.ixtevo.android.models.home.ProfileFeed
import com.ixtevo.android.utilities.FeedHelper
import com.ixtevo.android.utilities.ReportUtil

/**
 * Performs the block after confirmation; the negative button does nothing.
 */
class BlockUserConfirmListener(
    private val activity: MainActivity,
    private val logTag: String,
    private val feed: ProfileFeed
) : CustomBaseDialogNew.ButtonListener {
    override fun onPositiveClick() {
        val progressDialog = ProgressDialog(activity)
        progressDialog.setTitle(R.string.str_loading)
        progressDialog.setMessage(activity.getString(R.string.str_please_wait))
        progressDialog.show()
        // Blocks the feed's author for the current profile; the progress dialog stays up until the
        // status callback arrives.
        FeedHelper.blockUser(
            activity, logTag, feed.sourceProfileID, GlobalCache.CurrentProfileID, feed.profileFeedId,
            object : ReportUtil.ReportStatusListener {
                override fun onReportStatus(success: Boolean) {
                    // Guarded so a dialog that is already closed is not dismissed again.
                    if (progressDialog.isShowing) {
                        progressDialog.dismiss()
                    }
                    // Posts are removed from the live feed whether or not the request succeeded;
                    // only the toast differs.
                    val liveFeed = activity.liveFeedFragment
                    if (liveFeed != null) {
                        // drop the blocked profile's posts from the live feed
                        val sourceProfileID = feed.sourceProfileID
                        val adapter = liveFeed.feedAdapter
                        if (adapter != null) {
                            adapter.removeProfileFeeds(sourceProfileID)
                        }
                    }
                    if (success) {
                        Toast.makeText(activity, R.string.block_successful, Toast.LENGTH_LONG).show()
                    } else {
                        Toast.makeText(activity, R.string.str_something_occurred_try_again, Toast.LENGTH_LONG).show()
                    }
                }
            })
    }

    override fun onNegativeClick() {
    }
}
