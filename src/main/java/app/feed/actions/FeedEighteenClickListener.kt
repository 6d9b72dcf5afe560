/*
 * Forwards a click on a type-eighteen feed row to the shared feed-action handler. The fragment
 * manager and action listeners are passed in at construction, while the feed item and family list
 * are read from the holder.
 */
package app.feed.actions

import android.view.View
import androidx.fragment.app.FragmentManager
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.home.adapter.feedViewHolders.FeedHolderTypeEighteen
import com.ixtevo.android.utilities.FeedActionHelper

class FeedEighteenClickListener(
    private val holder: FeedHolderTypeEighteen,
    private val fragmentManager: FragmentManager?,
    private val listeners: FeedActionHelper.IActionIDListeners
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The feed is taken from the holder when the click happens, not captured earlier, so a
        // holder whose currentFeed is null makes the !! throw.
        BaseFragmentDagger_MembersInjector.handleFeedAction(
            holder.activity,
            view,
            holder.currentFeed!!,
            holder.famLocals,
            fragmentManager,
            listeners,
            holder.getAdapterPosition()
        )
    }

}
