/*
 * Observes the result of an action on one invitation row and switches that row between its action
 * controls and its progress bar. Some statuses also show or hide a context-wide loading indicator
 * through ViewUtilities. On success it removes the invitation at the captured position, refreshes
 * the holder, notifies the adapter and sends a local broadcast naming famProfile.famID. After any
 * status, it also reports to the holder's feed item listener.
 */
package app.feed.actions

import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.ixtevo.android.controlers.home.adapter.feedViewHolders.InvitationListViewHolder
import com.ixtevo.android.controlers.home.adapter.feedViewHolders.InvitationListViewHolder.InvitationListFeedAdapter
import com.ixtevo.android.controlers.home.adapter.feedViewHolders.InvitationListViewHolder.InvitationListFeedAdapter.InvitationViewHolder
import com.ixtevo.android.models.mycircle.FamProfile
import com.ixtevo.android.utilities.ViewUtilities
import com.ixtevo.android.utilities.volley.Resource

/**
 * position is fixed at construction, so it indexes invitationList as it was when the observer was
 * created.
 */
class InvitationResourceObserver2(val viewHolder: InvitationViewHolder,
                                  val invitationHolder: InvitationListViewHolder,
                                  val adapter: InvitationListFeedAdapter,
                                  val position: Int,
                                  val famProfile: FamProfile, val view: View) : Observer<Resource<*>>{
    override fun onChanged(resource: Resource<*>?) {

        // resource must be non-null. A status outside 0 to 4 matches no branch, and only the
        // listener call below runs.
        when (resource!!.status) {

            // Loading
            4 ->

            {
                viewHolder.actionLayout.visibility = View.INVISIBLE
                viewHolder.progressBar.visibility = View.VISIBLE
            }

            // Success
            0 -> {
                viewHolder.actionLayout.visibility = View.VISIBLE
                viewHolder.progressBar.visibility = View.GONE
                // If the list has already shrunk, for example to 3 items with position 3, nothing
                // is removed or notified, but the broadcast is still sent.
                if (adapter.invitationList!!.size > position){
                    adapter.invitationList!!.removeAt(position)
                    invitationHolder.refreshSeeAll()
                    adapter.notifyItemRangeRemoved(position,1)
                    // If position equals the new size, the last row was removed. For example, with
                    // 3 items at position 2 the size becomes 2, so row 1, the new last row, is
                    // redrawn.
                    if (position == adapter.invitationList!!.size) {
                        adapter.notifyItemChanged(adapter.invitationList!!.size - 1)
                    }
                }

                val result = Intent("onNewFamConnected")
                result.putExtra("ProfileID", famProfile.famID)
                // FromFeed is true only while invitations remain after the removal.
                result.putExtra("FromFeed", adapter.invitationList!!.isNotEmpty())
                LocalBroadcastManager.getInstance(invitationHolder.context).sendBroadcast(result)
            }

            // Processing
            1 -> {
                viewHolder.actionLayout.visibility = View.VISIBLE
                viewHolder.progressBar.visibility = View.GONE
                ViewUtilities.showLoading(invitationHolder.context)
            }
            // Done
            2 -> {
                viewHolder.actionLayout.visibility = View.VISIBLE
                viewHolder.progressBar.visibility = View.GONE
                ViewUtilities.hideLoading(invitationHolder.context)
            }
            // Status 3 shows the row's controls as status 1 does and also calls showLoading.
            3 -> {
                viewHolder.actionLayout.visibility = View.VISIBLE
                viewHolder.progressBar.visibility = View.GONE
                ViewUtilities.showLoading(invitationHolder.context)
            }

        }

        // This runs after every status, loading included, reporting code 114 and
        // adapter.topAction. viewHolder.adapterPosition is read at this point, after any removal
        // above.
        if (invitationHolder.feedItemClickListener != null) {
            invitationHolder.feedItemClickListener!!.onFeedActionClicked(
                view,
                viewHolder.adapterPosition,
                invitationHolder.feedPosition,
                114,
                adapter.topAction,
                famProfile
            )
        }
    }
}
