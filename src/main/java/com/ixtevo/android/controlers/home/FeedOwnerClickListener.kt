/*
 * Passes a tapped feed to the activity's feed update listener and then closes the options panel.
 */
package com.ixtevo.android.controlers.home

import android.view.View
import app.util.CommonHelper
import com.ixtevo.android.models.home.ProfileFeed

class FeedOwnerClickListener(private val activity: MainActivity, private val feed: ProfileFeed) :
    View.OnClickListener {
    override fun onClick(v: View) {
        // Feeds whose source is the current profile are reported as changed, and feeds from anyone
        // else as added.
        if (CommonHelper.getCurrentProfileId(activity.appContext) == feed.sourceProfileID) {
            activity.feedUpdateListener.onFeedChanged(feed)
        } else {
            activity.feedUpdateListener.onFeedAdded(feed)
        }
        activity.hideOptionsPanel()
    }
}
