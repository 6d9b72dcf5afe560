/*
 * Opens the report dialog for a feed. Once a report is made, that feed is removed through the
 * activity's feed update listener.
 */
package com.ixtevo.android.controlers.home

import android.view.View
import com.ixtevo.android.controlers.home.dialog.ReportPostDialog
import com.ixtevo.android.models.home.ProfileFeed
import com.ixtevo.android.views.common.listeners.SingleTapClickListener

class ReportPostTapListener(private val activity: MainActivity, private val feed: ProfileFeed) : SingleTapClickListener() {
    override fun onTap(v: View) {
        ReportPostDialog.showReportDialog(activity.supportFragmentManager, feed.profileFeedId, true, object : ReportPostDialog.ReportListener {
            override fun onReported(reportedValue: String) {
                activity.feedUpdateListener.onFeedRemoved2(feed)
            }
        })
        // The options panel closes straight away, while the removal waits until onReported fires.
        activity.hideOptionsPanel()
    }
}
