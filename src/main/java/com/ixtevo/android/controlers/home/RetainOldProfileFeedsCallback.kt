/*
 * Merges a page of older profile feeds into the adapter, switching on a type code: 0 for a
 * response, 1 for a server error and any other value for failure. For type 0, one pass over the
 * adapter's current list removes entries without a profileFeedId that a fetched feed matches by
 * timeline log ID. The same pass drops fetched feeds whose profileFeedId is already shown, and the
 * rest are appended. Every branch clears the fragment's isLoading flag.
 */
package com.ixtevo.android.controlers.home

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.models.home.ProfileFeeds
import com.ixtevo.android.utilities.FeedHelper
import com.ixtevo.android.utilities.UtilCommon
import app.home.listeners.LiveFeedNotifyRunnable

class RetainOldProfileFeedsCallback(val fragment: FragmentLiveFeed) : FeedHelper.FeedResponseListener {
    override fun onResponse(type: Int, feeds: ProfileFeeds?) {
        when(type){
            0 ->{
                if(feeds != null  && feeds.profileFeedList != null  &&  (feeds.profileFeedList.size > 0)) {
                    // break_out tracks each entry's current position in the adapter list; it is
                    // stepped back after iterator.remove().
                    val iterator = fragment.feedAdapter!!.feeds.iterator()
                    var break_out = 0
                    while (iterator.hasNext()) {
                        val feed = iterator.next()

                        // An entry with a timeline log ID but no profileFeedId is removed when any
                        // fetched feed has the same log ID, because that fetched feed is appended
                        // later.
                        if (UtilCommon.isNullOrBlank(feed.profileFeedId) && !UtilCommon.isNullOrBlank(feed.getTimeLineLogID())) {

                            for (newFeed in feeds.profileFeedList) {
                                if (UtilCommon.isNullOrBlank(newFeed.getTimeLineLogID())) {
                                    continue
                                }

                                if (feed.getTimeLineLogID() == newFeed.getTimeLineLogID()) {
                                    //remove the old view
                                    iterator.remove()

                                    //post the update through the refresh handler
                                    fragment.refreshHandler!!.post(LiveFeedNotifyRunnable(fragment, break_out))
                                    // Example: the entry at index 3 is removed and notified as 3.
                                    // break_out drops to 2, and the increment below brings it back
                                    // to 3, which is the index the next entry now holds.
                                    break_out--

                                    break
                                }
                            }

                        }
                        else if (!UtilCommon.isNullOrBlank(feed.profileFeedId)) {

                            //Remove the first duplicate entry from the new list
                            feeds.profileFeedList.let {
                                for((dupIndex, new_feed) in it.withIndex()){
                                    if(feed.profileFeedId == new_feed.profileFeedId){
                                        // Only the first match is removed, and the break right
                                        // after it keeps the loop from continuing over the
                                        // shortened list.
                                        it.removeAt(dupIndex)
                                        break
                                    }
                                }
                            }

                        }
                        break_out++
                    }

                    fragment.endDate =  feeds.CurrentListOldestDate


                }else if(BaseFragmentDagger_MembersInjector.isNetworkConnected(fragment.context)){
                    // An empty or null result while connected means nothing older is left, so
                    // paging stops; when offline, canLoadMore keeps its value.
                    fragment.canLoadMore = false
                }

                // Runs for every type 0 response, including when the fetched list was empty or
                // feeds was null.
                fragment.feedAdapter!!.appendFeeds(feeds?.profileFeedList)

                fragment.isLoading = false

            }

            1 ->{
                //Server error
                fragment.feedAdapter!!.removeLoadingFeed()
                // This branch requires feeds to be non-null; the !! throws otherwise.
                BaseFragmentDagger_MembersInjector.logDebug("FragmentLiveFeed", "Server error: ${feeds!!.responseCode} :: Message: ${feeds.message}")
                fragment.isLoading = false
            }

            else ->{
                fragment.feedAdapter!!.removeLoadingFeed()
                fragment.isLoading = false
            }
        }
    }
}
