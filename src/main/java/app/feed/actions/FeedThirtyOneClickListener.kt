/*
 * Forwards a click on a type-31 feed row to the shared feed-action handler, using the holder's
 * current feed, family list, fragment manager, listeners and position.
 */
package app.feed.actions

import android.view.View
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.home.adapter.feedViewHolders.FeedViewHolderType31

class FeedThirtyOneClickListener(private val holder: FeedViewHolderType31, private val itemView: View) :
    View.OnClickListener {
    override fun onClick(view: View) {
        // The view stored at construction is passed instead of the clicked view, and a null
        // profileFeed on the holder makes the !! throw.
        BaseFragmentDagger_MembersInjector.handleFeedAction(
            holder.activity,
            itemView,
            holder.profileFeed!!,
            holder.famLocals,
            holder.fragmentManager,
            holder.listeners,
            holder.getAdapterPosition()
        )
    }

}
