/*
 * Routes a click on this feed item to BaseFragmentDagger_MembersInjector.handleFeedAction. It
 * combines the feed and fam list captured at construction with the holder's activity, fragment
 * manager, listeners and position.
 */
package app.feed.actions

import android.view.View
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.home.adapter.feedViewHolders.FeedHolderTypeOne
import com.ixtevo.android.models.home.ProfileFeed
import com.ixtevo.android.models.mycircle.FamLocal

class FeedTypeOneClickListener (val holder: FeedHolderTypeOne,
                                private val profileFeed: ProfileFeed,
                                private val famLocals: List<FamLocal?>
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // It passes holder.itemView rather than the clicked view. The action therefore sees the
        // whole row whichever view this listener is set on, and adapterPosition is read at click
        // time.
        BaseFragmentDagger_MembersInjector.handleFeedAction(
            holder.activity,
            holder.itemView,
            profileFeed,
            famLocals,
            holder.fragmentManager,
            holder.listeners,
            holder.adapterPosition
        )
    }
}
