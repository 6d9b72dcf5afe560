package com.ixtevo.android.controlers.home

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.models.home.ProfileFeeds
import com.ixtevo.android.utilities.BackgroundWorkerExtended

/**
 * Merges a delta of new feeds into the live feed on the worker thread. A feed already listed gets
 * its comments and status updated in place and is not inserted again; closed feeds are dropped.
 * The rest go to the top of the list on the main thread. The next poll starts from the server's
 * latest date.
 */
class OnSuccessfulResponseTask(private val fragment: FragmentLiveFeed) : BackgroundWorkerExtended<ProfileFeeds, ProfileFeeds>() {

    override fun compute(obj: ProfileFeeds): ProfileFeeds {
        val adapter = fragment.feedAdapter!!
        val iterator = obj.profileFeedList.iterator()
        while (iterator.hasNext()) {
            val newFeed = iterator.next()
            if (BaseFragmentDagger_MembersInjector.isClosedFeed(newFeed)) {
                iterator.remove()
                continue
            }
            synchronized(adapter.feeds) {
                val position = adapter.feeds.indexOfFirst { it.profileFeedId != null && it.profileFeedId == newFeed.profileFeedId }
                if (position >= 0) {
                    val oldFeed = adapter.feeds[position]
                    oldFeed.feelingsComments = newFeed.feelingsComments
                    oldFeed.setStatus(newFeed.getStatus())
                    mainHandler.post { adapter.notifyItemChanged(position) }
                    iterator.remove()
                }
            }
        }
        fragment.startDate = obj.CurrentListLatestDate
        return obj
    }

    override fun onResult(s: ProfileFeeds) {
        fragment.feedAdapter!!.insertLocalFeeds(s.profileFeedList)
        // Read by the scroll listener: the scroll-up banner then announces new feeds.
        if (s.profileFeedList.size > 0 && fragment.layoutManager != null
            && fragment.layoutManager!!.findFirstVisibleItemPosition() > 5) {
            fragment.hasNewFeeds = true
        }
        fragment.isLoading = false
    }

    override fun onStopped() {
        // A stopped worker must release loading, or polling stays blocked.
        fragment.isLoading = false
    }
}
