/*
 * A Runnable that tells the live feed adapter that the one item at mIndex changed. The feed's
 * feelingsComments is passed as the payload for that partial update.
 */
package app.home.listeners

import com.ixtevo.android.controlers.home.FragmentLiveFeed
import com.ixtevo.android.models.home.ProfileFeed

internal class LiveFeedCommentsUpdater(
    private val fragment: FragmentLiveFeed,
    private val mIndex: Int,
    private val exFeed: ProfileFeed
) : Runnable {

    override fun run() {
        val changeSet = exFeed.feelingsComments;
        fragment.feedAdapter!!.notifyItemRangeChanged(mIndex, 1, changeSet);

    }
}
