/*
 * Handles the result of a live feed fetch and updates FragmentLiveFeed from it. On success it
 * stores the response's newest and oldest dates as the fragment's date window, resets the comment
 * manager and, if the fragment is still attached, reloads the adapter and replaces its feeds. A
 * missing connection shows a toast and a server error is only logged. After any of these, and
 * after any other code, it clears the loading flag, posts the stop-refresh runnable, calls
 * loadInitialFeeds and inserts or reloads the special feeds in the adapter's list.
 */
package app.home.listeners

import android.widget.Toast
import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.home.FragmentLiveFeed
import com.ixtevo.android.models.home.ProfileFeeds
import com.ixtevo.android.utilities.FeedHelper

class LiveFeedResponseListener(private val fragment: FragmentLiveFeed) : FeedHelper.FeedResponseListener {

    override fun onResponse(responseCode: Int, profileFeeds: ProfileFeeds?) {
        // 0: success, 1: server error, 2: no connection
        when (responseCode) {
            0 -> {
                // A success code must come with a non-null ProfileFeeds, or this throws.
                val feeds = profileFeeds!!
                fragment.startDate = feeds.CurrentListLatestDate
                fragment.endDate   = feeds.CurrentListOldestDate
                fragment.commentManager?.reset()

                // A detached fragment returns from onResponse here, so isLoading, the refresh stop
                // and the special feed inserts below are all skipped for that response.
                if (fragment.activity == null) return

                fragment.feedAdapter!!.apply {
                    reloadFeelingOutlines()
                    reloadFamilyData()
                    replaceFeeds(feeds.profileFeedList, true)
                }
                fragment.lastRefreshMillis = System.currentTimeMillis()
            }
            2 ->
                Toast.makeText(fragment.context,
                    R.string.str_please_check_your_internet_connection, Toast.LENGTH_LONG).show()
            1 ->
                BaseFragmentDagger_MembersInjector.logDebug(
                    "FragmentLiveFeed",
                    "Server error: ${profileFeeds?.responseCode} :: Message: ${profileFeeds?.message}"
                )
        }

        fragment.isLoading = false
        fragment.refreshHandler!!.post(LiveFeedStopRefreshRunnable(fragment))
        fragment.loadInitialFeeds()

        // Without an adapter, the missed-med, invitation and about-me feeds are not touched.
        val adapter = fragment.feedAdapter ?: return
        val feeds = adapter.feeds
        fragment.insertMissedMedFeed(feeds)
        fragment.insertInvitationFeed(feeds)
        fragment.reloadAboutMeFeed(feeds)
    }
}
