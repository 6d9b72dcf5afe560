/*
 * Sends a click to handleFeedAction, reading the feed from the holder at click time instead of
 * capturing it at construction.
 */
package app.feed.actions

import android.view.View
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.home.adapter.feedViewHolders.FeedHolderTypeSeventeen
import com.ixtevo.android.models.mycircle.FamLocal

class FeedTypeSeventeenClickListener(val holder: FeedHolderTypeSeventeen,
                                     private val famLocals: List<FamLocal>): View.OnClickListener {
    override fun onClick(v: View?) {
        // Because the feed is read on each click, rebinding the holder changes what is sent. It
        // must be non-null by then, or the !! throws.
        val feed = holder.currentFeed
        BaseFragmentDagger_MembersInjector.handleFeedAction(holder.activity, v, feed!!, famLocals,
            holder.fm, holder.listeners, holder.adapterPosition)
    }

}
