/*
 * Forwards a click on an invitation-list row to the shared feed-action handler, passing the
 * holder's feed, family list, fragment manager, action listeners and position.
 */
package app.feed.actions

import android.view.View
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.home.adapter.feedViewHolders.InvitationListViewHolder

class InvitationClickListener(private val holder: InvitationListViewHolder, private val itemView: View) :
    View.OnClickListener {
    override fun onClick(view: View) {
        // The view stored at construction is passed instead of the tapped child, and a null feed
        // on the holder makes the !! throw.
        BaseFragmentDagger_MembersInjector.handleFeedAction(
            holder.activity,
            itemView,
            holder.feed!!,
            holder.famLocals,
            holder.fragmentManager,
            holder.feedActionListeners,
            holder.getAdapterPosition()
        )
    }

}
