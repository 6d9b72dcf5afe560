/*
 * Opens the report dialog for the post's profileFeedId with a ReportPostListener bound to this
 * activity and post, then closes the options panel while the dialog stays up.
 */
package com.ixtevo.android.controlers.home

import android.view.View
import com.ixtevo.android.controlers.home.dialog.ReportPostDialog
import com.ixtevo.android.models.home.ProfileFeed
import com.ixtevo.android.views.common.listeners.SingleTapClickListener
import app.home.listeners.ReportPostListener

class ReportPostClickListener(private val activity: FeedSearchActivity, private val feed: ProfileFeed) : SingleTapClickListener() {
    override fun onTap(view: View) {
        ReportPostDialog.showReportDialog(activity.supportFragmentManager, feed.profileFeedId, true, ReportPostListener(activity, feed))
        activity.hideFeedOptionLayout()
    }
}
