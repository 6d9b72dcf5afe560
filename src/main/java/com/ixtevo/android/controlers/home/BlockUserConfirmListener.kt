package com.ixtevo.android.controlers.home

import android.app.ProgressDialog
import com.ixtevo.android.R
import com.ixtevo.android.controlers.common.dialog.CustomBaseDialogNew
import com.ixtevo.android.models.common.GlobalCache
import com.ixtevo.android.models.home.ProfileFeed
import com.ixtevo.android.utilities.FeedHelper
import app.home.listeners.FeedBlockReportListener

/**
 * Runs the block request once the user confirms. sourceTag names the screen that asked.
 */
class BlockUserConfirmListener(private val activity: FeedSearchActivity, private val sourceTag: String, private val feed: ProfileFeed) : CustomBaseDialogNew.ButtonListener {
    override fun onNegativeClick() {
    }

    override fun onPositiveClick() {
        // Nothing here dismisses the progress dialog; it is handed to FeedBlockReportListener
        // along with the request.
        val progress = ProgressDialog(activity)
        progress.setTitle(R.string.str_loading)
        progress.setMessage(activity.getString(R.string.str_please_wait))
        progress.show()
        FeedHelper.blockUser(activity, sourceTag, feed.sourceProfileID, GlobalCache.CurrentProfileID, feed.profileFeedId, FeedBlockReportListener(progress, activity, feed))
    }
}
