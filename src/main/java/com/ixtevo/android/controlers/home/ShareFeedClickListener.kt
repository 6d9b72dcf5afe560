/*
 * Calls StatusShareActivityNew.startEditActivity for the chosen post and then closes the search
 * screen's options panel.
 */
package com.ixtevo.android.controlers.home

import android.view.View
import com.ixtevo.android.models.home.ProfileFeed
import com.ixtevo.android.views.common.listeners.SingleTapClickListener

class ShareFeedClickListener(private val activity: FeedSearchActivity, private val feed: ProfileFeed) : SingleTapClickListener() {
    override fun onTap(view: View) {
        StatusShareActivityNew.startEditActivity(activity, feed)
        activity.hideFeedOptionLayout()
    }
}
