/*
 * Runs a feed action for this item through FeedViewerAdapter.performFeedAction, which the holder's
 * feedAdapterListener must be.
 */
package app.feed.actions

import android.view.View
import com.ixtevo.android.controlers.home.adapter.FeedViewerAdapter
import com.ixtevo.android.controlers.home.adapter.feedViewHolders.FeedHolderTypeSixteen

class FeedTypeSixteenListener (private val holder : FeedHolderTypeSixteen): View.OnClickListener {
    /**
     * 4, false and true are passed unchanged. The cast throws if the listener is another type, and
     * the !! throws if profileFeed is unset.
     */
    override fun onClick(v: View) {
        (holder.feedAdapterListener as FeedViewerAdapter).performFeedAction(v, holder.adapterPosition, holder.profileFeed!!, 4, false, true)
    }
}
