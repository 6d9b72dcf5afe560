/*
 * Passes profile and position to the public-feed adapter's updateFeedContent when run. Throws if
 * feedAdapter is null.
 */
package app.home.listeners

import com.ixtevo.android.controlers.home.PublicCircleFeedFragment
import com.ixtevo.android.models.home.ProfileFeed

class PublicFeedBindRunnable(private val fragment: PublicCircleFeedFragment, private val profile: ProfileFeed, private val position: Int) : Runnable {
    override fun run() {
        fragment.feedAdapter!!.updateFeedContent(profile, position)
    }
}
