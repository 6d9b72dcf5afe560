/*
 * Processes a page of older feeds keyed by the state codes that ProfileFeedResponseListener (0 for
 * success, 1 otherwise) and ProfileFeedTimeoutListener (2) pass. On state 0 the response list is
 * edited in place against adapter.feeds before it is appended, and oldestFeedDate moves to the
 * page's CurrentListOldestDate. Every branch ends by clearing isLoading.
 */
package app.home.listeners

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.home.PublicCircleFeedFragment
import com.ixtevo.android.models.home.ProfileFeeds
import com.ixtevo.android.utilities.FeedHelper
import com.ixtevo.android.utilities.UtilCommon

/**
 * Handles an older page from scroll paging. A shown local row whose timeline entry came back is
 * removed; response entries already shown are skipped; the rest is appended. Errors remove the
 * loading row added before the request.
 */
class RetainOldPublicProfileFeeds(private val fragment: PublicCircleFeedFragment) :
    FeedHelper.FeedResponseListener {

    override fun onResponse(state: Int, feeds: ProfileFeeds?) {
        val adapter = fragment.feedAdapter!!
        if (state == 0) {
            if (feeds != null && feeds.profileFeedList != null && feeds.profileFeedList.size > 0) {
                val entries = feeds.profileFeedList
                val iterator = adapter.feeds.iterator()
                // index is the shown row's current position; a removed row skips index++ so the
                // next row takes its index: with rows L, S and L removed, a removal at 0 is posted
                // and S is then checked at 0.
                var index = 0
                while (iterator.hasNext()) {
                    val shown = iterator.next()
                    if (UtilCommon.isNullOrBlank(shown.profileFeedId) && !UtilCommon.isNullOrBlank(shown.timeLineLogID)) {
                        if (entries.any { !UtilCommon.isNullOrBlank(it.timeLineLogID) && shown.timeLineLogID == it.timeLineLogID }) {
                            iterator.remove()
                            fragment.handler!!.post(PublicFeedItemRemover(fragment, index))
                            continue
                        }
                    } else if (!UtilCommon.isNullOrBlank(shown.profileFeedId)) {
                        // Only the first entry with the same profileFeedId is dropped, and
                        // dropping it from entries keeps it out of the appendFeeds call below.
                        val i = entries.indexOfFirst { shown.profileFeedId == it.profileFeedId }
                        if (i >= 0) entries.removeAt(i)
                    }
                    index++
                }
                fragment.oldestFeedDate = feeds.CurrentListOldestDate
            } else if (BaseFragmentDagger_MembersInjector.isNetworkConnected(fragment.activity)) {
                fragment.canLoadMore = false
            }
            adapter.appendFeeds(feeds?.profileFeedList ?: ArrayList())
            fragment.isLoading = false
        } else {
            adapter.removeLoadingFeed()
            // Only state 1 carries a response worth logging; state 2 from the cancel listener
            // passes null feeds.
            if (state == 1) {
                BaseFragmentDagger_MembersInjector.logDebug(PublicCircleFeedFragment.TAG,
                    "Server error: " + feeds?.responseCode + " :: Message: " + feeds?.message)
            }
            fragment.isLoading = false
        }
    }
}
