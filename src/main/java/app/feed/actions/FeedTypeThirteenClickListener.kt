/*
 * Runs a feed action through FeedViewerAdapter.performFeedAction with the same fixed arguments
 * that FeedTypeSixteenListener uses.
 */
package app.feed.actions

import android.view.View
import com.ixtevo.android.controlers.home.adapter.FeedViewerAdapter
import com.ixtevo.android.controlers.home.adapter.feedViewHolders.FeedHolderTypeThirteen

class FeedTypeThirteenClickListener (private val holder: FeedHolderTypeThirteen): View.OnClickListener {
    /**
     * When clicked, holder.feed must be set and feedAdapterListener must be a FeedViewerAdapter,
     * or the !! or the cast throws.
     */
    override fun onClick(v: View) {
        (holder.feedAdapterListener as FeedViewerAdapter).performFeedAction(v, holder.adapterPosition, holder.feed!!, 4, false, true)
    }
}
