/*
 * A dialog button listener where the negative button does nothing. The positive button shows the
 * activity's progress dialog with loading text, then calls FeedHelper.blockUser with the given
 * source, the feed's source profile, the current profile id and the feed id. A
 * BlockReportStatusListener built from the activity and feed receives the outcome.
 */
package com.ixtevo.android.controlers.home

import com.ixtevo.android.R
import com.ixtevo.android.controlers.common.dialog.CustomBaseDialogNew
import com.ixtevo.android.models.common.GlobalCache
import com.ixtevo.android.models.home.ProfileFeed
import com.ixtevo.android.utilities.FeedHelper

import app.home.listeners.BlockReportStatusListener

class PublicCircleShareButtonListener(
    private val activity: PublicCircleActivity, private val source: String, private val feed: ProfileFeed
) : CustomBaseDialogNew.ButtonListener {

    override fun onNegativeClick() {
        //explicit no action
    }

    public override fun onPositiveClick() {
        activity.progressDialog!!.setTitle(R.string.str_loading)
        activity.progressDialog!!.setMessage(activity.getString(R.string.str_please_wait))
        activity.progressDialog!!.show()
        val s: String = source
        FeedHelper.blockUser(activity, s, feed.sourceProfileID,
            GlobalCache.CurrentProfileID,
            feed.profileFeedId, BlockReportStatusListener(activity, feed))
    }
}
