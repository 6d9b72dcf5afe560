/*
 * Handles a tap on a feed option in the search screen. If the feed comes from another profile, the
 * search feed fragment is told the feed was added. If it is the current profile's own feed, the
 * fragment is told it changed. The option layout is hidden in both cases.
 */
package app.home.listeners

import android.view.View
import com.ixtevo.android.controlers.home.FeedSearchActivity
import com.ixtevo.android.models.common.GlobalCache
import com.ixtevo.android.models.home.ProfileFeed

internal class FeedItemClickListener(
    private val activity: FeedSearchActivity,
    private val feed: ProfileFeed
) : View.OnClickListener {
    override fun onClick(v: View) {
        val appCache = GlobalCache.getInstance(activity)
        val currentProfile = appCache.currentProfile
        // A cached current profile is required here. If getSearchFeedFragment returns null, only
        // the fragment call is skipped, and the option layout is still hidden.
        if (currentProfile!!.profileID != feed.sourceProfileID) {
            activity.getSearchFeedFragment()?.let { fragment -> fragment.onFeedAdded(feed) }
        } else {
            activity.getSearchFeedFragment()?.let { fragment -> fragment.onFeedChanged(feed) }
        }
        activity.hideFeedOptionLayout()
    }
}
