/*
 * Handles a public circle feed response by its state code. Every branch clears the loading flag
 * and schedules the next feed reload. State 0 stores the list's date range and replaces the
 * adapter's feeds, while states 1 and 2 show different empty warnings.
 */
package app.home.listeners

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.home.PublicCircleFeedFragment
import com.ixtevo.android.models.home.ProfileFeeds
import com.ixtevo.android.utilities.FeedHelper

class PublicFeedResponseListener(private val fragment: PublicCircleFeedFragment) :
    FeedHelper.FeedResponseListener {
    override fun onResponse(state: Int, feeds: ProfileFeeds?) {
        when (state) {
            // State 0 requires non-null feeds. Any comment-show state is reset before the new list
            // arrives.
            0 -> {
                if (fragment.commentShowManager != null) fragment.commentShowManager!!.reset()
                fragment.newestFeedDate = feeds!!.CurrentListLatestDate
                fragment.oldestFeedDate = feeds.CurrentListOldestDate
                fragment.isLoading = false
                // Adapter and warning updates run only while the fragment is attached; the dates
                // and the loading flag are set regardless.
                if (fragment.activity != null) {
                    fragment.feedAdapter!!.reloadFeelingOutlines()
                    fragment.feedAdapter!!.reloadFamilyData()
                    // The second argument is true only when auto refresh is on and the feed type
                    // is 15; for example, type 10 with auto refresh on gives false.
                    fragment.feedAdapter!!.replaceFeeds(
                        feeds.profileFeedList,
                        fragment.autoRefreshEnabled && fragment.feedType == 15
                    )
                    fragment.scheduleFeedReload()
                    fragment.updateEmptyWarning()
                }
            }
            1 -> {
                BaseFragmentDagger_MembersInjector.logDebug(
                    PublicCircleFeedFragment.TAG,
                    "Server error: " + feeds!!.responseCode
                            + " :: Message: " + feeds.message
                )
                fragment.isLoading = false
                fragment.scheduleFeedReload()
                // A server error shows empty warning 2, while state 2 below shows warning 1.
                fragment.showEmptyWarning(2)
            }
            2 -> {
                fragment.isLoading = false
                fragment.scheduleFeedReload()
                fragment.showEmptyWarning(1)
            }
            else -> {
                fragment.isLoading = false
                fragment.scheduleFeedReload()
            }
        }
    }
}
