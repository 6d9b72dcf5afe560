/*
 * Opens the badge store for the profile a feed entry targets, using the activity's matched fam
 * list to find the fam of the feed's source profile, and then closes the options panel.
 */
package com.ixtevo.android.controlers.home

import android.view.View
import com.ixtevo.android.controlers.mycircle.BadgeStoreActivity
import com.ixtevo.android.models.home.ProfileFeed
import com.ixtevo.android.models.mycircle.FamLocal
import com.ixtevo.android.views.common.listeners.SingleTapClickListener

class BadgeStoreTapListener(private val activity: MainActivity, private val feed: ProfileFeed) : SingleTapClickListener() {
    override fun onTap(v: View) {
        // Without a matched fam list nothing opens, but the options panel is still hidden below.
        if (activity.matchedFamList != null) {
            val fam = FamLocal.getMatchedFam(
                activity,
                activity.matchedFamList!!, feed.sourceProfileID
            )
            // The profile is built from the feed's target ID together with the fam matched by its
            // source ID, and its sex is passed on to the store.
            val profile = FamLocal.convertToFamProfile(
                activity, feed.targetProfileID, fam
            )
            BadgeStoreActivity.start(activity, profile, profile.sex)
        }
        activity.hideOptionsPanel()
    }
}
