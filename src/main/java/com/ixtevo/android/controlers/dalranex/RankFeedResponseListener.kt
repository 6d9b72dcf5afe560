/*
 * Receives the result of the single-feed fetch started in ActivityRankingActivity.onCreate and
 * updates that activity's views. The spinner is hidden first on every path. Trigger 0 binds the
 * returned feed, trigger 1 maps responseCode to a warning type, and trigger 2 shows warning type
 * 1, the same as the activity's offline branch.
 */
package com.ixtevo.android.controlers.dalranex

import android.view.View
import android.widget.Toast

import com.ixtevo.android.R
import com.ixtevo.android.dal.DBHelperFam
import com.ixtevo.android.models.home.ProfileFeeds
import com.ixtevo.android.models.home.RanksInfo
import com.ixtevo.android.utilities.FeedHelper

class RankFeedResponseListener(private val activity: ActivityRankingActivity) : FeedHelper.FeedResponseListener {
    override fun onResponse(fetchingTrigger: Int, profileFeeds: ProfileFeeds) {
        activity.progressBar.visibility = View.GONE
        when (fetchingTrigger) {
            0 -> {
                val feedList = profileFeeds.ProfileFeedList
                // A null or empty list shows warning type 4, the same type that response code 35
                // gives under trigger 1.
                if (feedList != null && feedList.size > 0) {
                    val feed = profileFeeds.ProfileFeedList[0]
                    // A null first element is treated as an internal error: the user sees a toast
                    // and the screen closes.
                    if (feed == null) {
                        Toast.makeText(
                                activity,
                                activity.getString(R.string.please_retry_there_was_some_internal_error),
                                Toast.LENGTH_LONG
                        ).show()
                        activity.finish()
                    } else {
                        activity.profileFeed = feed
                        val famList = DBHelperFam(activity).getFamLocals(activity.profileId, true)
                        // The parsed RanksInfo is stored on the feed's eventContentObject, so a
                        // later read of this feed skips parsing.
                        val ranksInfo = if (feed.eventContentObject == null) {
                            RanksInfo.getRanksInfoFromJsonString(feed.eventContent)
                                    .apply { feed.eventContentObject = this }
                        } else {
                            feed.eventContentObject as RanksInfo
                        }
                        // If parsing yields null the rank view stays unbound, but the layout is
                        // still made visible.
                        if (ranksInfo != null) {
                            activity.activityRankView.bindRankInfo(famList, ranksInfo, true, -1)
                        }
                        activity.rankLayout.visibility = View.VISIBLE
                    }
                } else {
                    ActivityRankingActivity.showWarning(activity, 4)
                }
            }

            // Response code 35 gives warning 4, 40 gives 3, and any other code gives 2.
            1 -> if (profileFeeds.responseCode == 35) {
                ActivityRankingActivity.showWarning(activity, 4)
            } else if (profileFeeds.responseCode == 40) {
                ActivityRankingActivity.showWarning(
                        activity,
                        3
                )
            } else {
                ActivityRankingActivity.showWarning(activity, 2)
            }

            2 ->
                ActivityRankingActivity.showWarning(activity, 1)
        }
    }

}
