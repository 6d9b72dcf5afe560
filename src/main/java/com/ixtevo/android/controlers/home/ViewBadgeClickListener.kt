/*
 * Finds the local fam record that matches the post's sourceProfileID among the records dbHelperFam
 * returns for its targetProfileID. It converts that record to a FamProfile and opens the badge
 * store for it.
 */
package com.ixtevo.android.controlers.home

import android.view.View
import com.ixtevo.android.controlers.mycircle.BadgeStoreActivity
import com.ixtevo.android.models.home.ProfileFeed
import com.ixtevo.android.models.mycircle.FamLocal
import com.ixtevo.android.views.common.listeners.SingleTapClickListener

class ViewBadgeClickListener(private val activity: FeedSearchActivity, private val feed: ProfileFeed) : SingleTapClickListener() {
    override fun onTap(view: View) {
        val helper = activity.dbHelperFam
        val famLocal = FamLocal.getMatchedFam(activity, helper.getFamLocals(feed.targetProfileID, true), feed.sourceProfileID)

        // A matching record must exist, or the !! throws.
        val famProfile = FamLocal.convertToFamProfile(activity, feed.targetProfileID, famLocal!!)
        BadgeStoreActivity.start(activity, famProfile, famProfile.sex)
        activity.hideFeedOptionLayout()
    }
}
