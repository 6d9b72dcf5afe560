/*
 * Starts the status share screen through its edit entry point for the tapped feed, then closes the
 * activity's options panel.
 */
package com.ixtevo.android.controlers.home

import android.view.View
import com.ixtevo.android.models.home.ProfileFeed
import com.ixtevo.android.views.common.listeners.SingleTapClickListener

class ShareFeedTapListener(private val activity: MainActivity, private val feed: ProfileFeed) : SingleTapClickListener() {
    override fun onTap(v: View) {
        StatusShareActivityNew.startEditActivity(activity, feed)
        activity.hideOptionsPanel()
    }
}
