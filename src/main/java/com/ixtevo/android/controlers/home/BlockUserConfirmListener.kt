/*
 * Shows a progress dialog, sends the block request through FeedHelper.blockUser with the post
 * author's ID and the current profile's ID, and picks a result handler by the activity's type.
 */
package com.ixtevo.android.controlers.home

import android.app.ProgressDialog
import com.ixtevo.android.R
import com.ixtevo.android.controlers.common.dialog.CustomBaseDialogNew
import com.ixtevo.android.models.common.GlobalCache
import com.ixtevo.android.models.home.ProfileFeed
import com.ixtevo.android.utilities.FeedHelper
import com.ixtevo.android.utilities.ReportUtil
import android.widget.Toast
import app.home.listeners.FeedBlockReportListener

/**
 * Runs the block request once the user confirms. sourceTag names the screen that asked: the search
 * screen or the home screen, whose live feed then drops the blocked profile's posts.
 */
class BlockUserConfirmListener(private val activity: BaseFeedActivity, private val sourceTag: String, private val feed: ProfileFeed) : CustomBaseDialogNew.ButtonListener {
    /**
     * Declining takes no action here.
     */
    override fun onNegativeClick() {
    }

    override fun onPositiveClick() {
        // The progress dialog stays up until the chosen result handler dismisses it.
        val progress = ProgressDialog(activity)
        progress.setTitle(R.string.str_loading)
        progress.setMessage(activity.getString(R.string.str_please_wait))
        progress.show()
        FeedHelper.blockUser(activity, sourceTag, feed.sourceProfileID, GlobalCache.CurrentProfileID, feed.profileFeedId,
            if (activity is FeedSearchActivity) FeedBlockReportListener(progress, activity, feed) else object : ReportUtil.ReportStatusListener {
                override fun onResult(success: Boolean) {
                    if (progress.isShowing) {
                        progress.dismiss()
                    }
                    (activity as MainActivity).liveFeedFragment?.feedAdapter?.removeFeedsBySourceProfile(feed.sourceProfileID)
                    if (success) {
                        Toast.makeText(activity, R.string.block_successful, Toast.LENGTH_LONG).show()
                    } else {
                        Toast.makeText(activity, R.string.str_something_occurred_try_again, Toast.LENGTH_LONG).show()
                    }
                }
            })
    }
}
