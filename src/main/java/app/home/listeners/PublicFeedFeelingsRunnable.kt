/*
 * Notifies a change to the one item at position, passing the profile's feelingsComments as the
 * RecyclerView payload for a partial rebind. Throws if feedAdapter is null.
 */
package app.home.listeners

import com.ixtevo.android.controlers.home.PublicCircleFeedFragment
import com.ixtevo.android.models.home.ProfileFeed

class PublicFeedFeelingsRunnable(private val fragment: PublicCircleFeedFragment, private val position: Int, private val profile: ProfileFeed) : Runnable {
    override fun run() {
        fragment.feedAdapter!!.notifyItemRangeChanged(position, 1, profile.feelingsComments)
    }
}
