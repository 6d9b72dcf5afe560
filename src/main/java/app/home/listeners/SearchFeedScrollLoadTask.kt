/*
 * Fetches another page of search feed results while keeping the ones already shown. It calls
 * appendLocalFeed(0) on the adapter, scrolls to the new last row and logs a LOAD_FEEDS_SCROLL_DOWN
 * event. The fragment is marked as loading before the request starts. The request's callback is
 * the only place the loading flag is cleared.
 */
package app.home.listeners

import androidx.recyclerview.widget.RecyclerView
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.home.FragmentSearchFeed
import com.ixtevo.android.logger.model.CircleLog
import com.ixtevo.android.logger.services.LoggerService
import com.ixtevo.android.models.common.Profile
import com.ixtevo.android.models.common.SearchParameterLight
import com.ixtevo.android.utilities.FeedHelper
import com.ixtevo.android.utilities.volley.ProfileFeedRequest

class SearchFeedScrollLoadTask(val fragment: FragmentSearchFeed, val recyclerView: RecyclerView) : Runnable {
    override fun run() {
        fragment.feedAdapter!!.appendLocalFeed(0)
        val pos = fragment.feedAdapter!!.itemCount
        // itemCount is read after the append, so pos - 1 is the last row. With 3 items, this
        // scrolls to index 2.
        recyclerView.scrollToPosition(pos - 1)
        val searchParams: SearchParameterLight = fragment.buildSearchParams(2)
        val mActivity = fragment.activity
        val profile: Profile? = fragment.profile
        // Without a profile, the event is logged with an empty profile ID.
        val profileId = if (profile == null) "" else profile.profileID
        LoggerService.enqueueLog(mActivity, CircleLog.createEvent(profileId, "LOAD_FEEDS_SCROLL_DOWN"))
        fragment.isLoading = true
        BaseFragmentDagger_MembersInjector.logDebug("FragmentSearchFeed", "-- Refresh with retaining old feeds --")
        // isLoading stays true until this callback runs, which resets it whatever its two
        // arguments hold.
        FeedHelper.requestProfileFeeds(
                fragment.activity, searchParams, "FragmentSearchFeed", fragment.feedAdapter!!.localFamilies,
                { _, _ -> fragment.isLoading = false }, ProfileFeedRequest.getFeedsUrl(false, true)
        )
    }
}
