/*
 * When run, removes the holder's row from FeedViewerAdapter at the position the holder has at that
 * moment.
 */
package app.feed.actions

import com.ixtevo.android.controlers.home.adapter.FeedViewerAdapter
import com.ixtevo.android.controlers.home.adapter.feedViewHolders.UnknownViewHolder

class UnknownViewHolderRunnable(private val holder: UnknownViewHolder) : Runnable {
    /**
     * feedAdapterListener must be a FeedViewerAdapter, or the cast throws.
     */
    override fun run() {
        (holder.feedAdapterListener as FeedViewerAdapter).removeFeedAt(holder.adapterPosition)
    }

}
