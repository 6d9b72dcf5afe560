/*
 * Reports a click to the holder's feedItemClickListener with the codes 147 and -1, the holder's
 * positions and its feed.
 */
package app.feed.actions

import android.view.View
import com.ixtevo.android.controlers.home.adapter.feedViewHolders.InvitationListViewHolder

class InvitationClickListener2(private val holder: InvitationListViewHolder): View.OnClickListener {
    override fun onClick(v: View?) {
        // If no listener is set, the safe call makes the click do nothing, and both positions are
        // read when the click happens.
        holder.feedItemClickListener?.onFeedActionClicked(
            v,
            holder.adapterPosition,
            holder.feedPosition,
            147,
            -1,
            holder.feed
        )
    }
}
