/*
 * Runnable that asks the feed adapter to perform an action on a type-twenty-three row, using the
 * holder's cancel button, position and feed.
 */
package app.feed.actions

import com.ixtevo.android.controlers.home.adapter.FeedViewerAdapter
import com.ixtevo.android.controlers.home.adapter.feedViewHolders.FeedHolderTypeTwentyThree

class FeedTwentyThreeRefresher(private val holder: FeedHolderTypeTwentyThree) : Runnable {
    override fun run() {
        (holder.feedAdapterListener as FeedViewerAdapter).performFeedAction(
            holder.cancelButton,
            holder.getAdapterPosition(),
            holder.feed!!,
            4,
            false,
            true
        )
    }

}
