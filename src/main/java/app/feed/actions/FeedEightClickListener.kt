/*
 * Forwards a click on a type-eight feed row to the shared feed-action handler. It combines the
 * feed item and family list captured when the listener was built with the holder's activity,
 * fragment manager and listeners.
 */
package app.feed.actions

import android.view.View
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.home.adapter.feedViewHolders.FeedHolderTypeEight
import com.ixtevo.android.models.home.ProfileFeed
import com.ixtevo.android.models.mycircle.FamLocal

class FeedEightClickListener(
    private val holder: FeedHolderTypeEight,
    private val profileFeed: ProfileFeed,
    private val famLocals: List<FamLocal?>?
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The adapter position is read at click time, so it reflects any moves since binding;
        // RecyclerView reports -1 when the row is no longer bound.
        BaseFragmentDagger_MembersInjector.handleFeedAction(
            holder.activity,
            view,
            profileFeed,
            famLocals,
            holder.fragmentManager,
            holder.listeners,
            holder.getAdapterPosition()
        )
    }

}
