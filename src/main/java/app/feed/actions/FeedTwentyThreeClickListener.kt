/*
 * Forwards a click on a type-twenty-three feed row to the shared feed-action handler. The family
 * list is captured when the listener is built, while the feed, fragment manager and listeners come
 * from the holder.
 */
package app.feed.actions

import android.view.View
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.home.adapter.feedViewHolders.FeedHolderTypeTwentyThree
import com.ixtevo.android.models.mycircle.FamLocal

class FeedTwentyThreeClickListener(private val holder: FeedHolderTypeTwentyThree, private val famLocals: List<FamLocal?>?) : View.OnClickListener {
    override fun onClick(view: View) {
        // The feed is read from the holder at click time, so a null feed makes the !! throw.
        BaseFragmentDagger_MembersInjector.handleFeedAction(
            holder.activity,
            view,
            holder.feed!!,
            famLocals,
            holder.fm,
            holder.listeners,
            holder.getAdapterPosition()
        )
    }

}
