/*
 * Observes the request made for one invitation row and updates that row as the resource status
 * changes. Status 4 swaps the action buttons for a progress bar, and the other handled statuses
 * restore the buttons. Error and failure statuses show a notice. Status 0 also removes the row,
 * refreshes the "see all" state and broadcasts the remaining-invitations state. Whatever the
 * status, the list holder's feed-item listener is then told about the action.
 */
package app.feed.actions

import android.view.View
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.ixtevo.android.controlers.home.adapter.feedViewHolders.InvitationListViewHolder
import com.ixtevo.android.models.mycircle.FamProfile
import com.ixtevo.android.utilities.ViewUtilities
import com.ixtevo.android.utilities.volley.Resource
import android.content.Intent

/**
 * The inner holder is the single invitation row, listViewHolder is the enclosing feed row, and
 * famProfile identifies the invitation being acted on.
 */
class InvitationResourceObserver(
    private val holder: InvitationListViewHolder.InvitationListFeedAdapter.InvitationViewHolder,
    private val listViewHolder: InvitationListViewHolder,
    private val adapter: InvitationListViewHolder.InvitationListFeedAdapter,
    private val position: Int,
    private val famProfile: FamProfile,
    private val view: View
) : Observer<Resource<*>> {
    override fun onChanged(resource: Resource<*>) {
        if (resource.status == 4) {
            holder.actionLayout.visibility = View.INVISIBLE
            holder.progressBar.visibility = View.VISIBLE
        } else if (resource.status == 3) {
            holder.actionLayout.visibility = View.VISIBLE
            holder.progressBar.visibility = View.GONE
            ViewUtilities.notifyRequestError(listViewHolder.context)
        } else if (resource.status == 1) {
            holder.actionLayout.visibility = View.VISIBLE
            holder.progressBar.visibility = View.GONE
            ViewUtilities.notifyRequestError(listViewHolder.context)
        } else if (resource.status == 2) {
            holder.actionLayout.visibility = View.VISIBLE
            holder.progressBar.visibility = View.GONE
            ViewUtilities.notifyRequestFailure(listViewHolder.context)
        } else if (resource.status == 0) {
            holder.actionLayout.visibility = View.VISIBLE
            holder.progressBar.visibility = View.GONE
            // The row's position is read again here rather than taken from the constructor's
            // position, because earlier removals may have shifted the rows.
            val currentPosition = holder.getAdapterPosition()
            // The position must be a real index (not -1) and still inside the list; otherwise the
            // removal and notifications are skipped, but the broadcast below is still sent.
            if (currentPosition >= 0 && adapter.invitationList!!.size > currentPosition) {
                adapter.invitationList!!.removeAt(currentPosition)
                // The backing list is shrunk and the see-all state is refreshed before the adapter
                // is told, so the adapter sees the new size. For example, with 3 rows and row 2
                // removed, the size becomes 2.
                listViewHolder.refreshSeeAll()
                adapter.notifyItemRangeRemoved(currentPosition, 1)
                // When the removed row was the last, notifyItemChanged receives the new last index. That index is
                // -1 once the list is empty.
                if (currentPosition == adapter.invitationList!!.size) adapter.notifyItemChanged(adapter.invitationList!!.size - 1)
            }
            // The broadcast is sent whether or not a row was removed. FromFeed is true while any
            // invitations remain, and a null invitationList makes the !! throw.
            val intent = Intent("onNewInvitationReceivedOrDenied")
            intent.putExtra("ProfileID", famProfile.famID)
            intent.putExtra("FromFeed", adapter.invitationList!!.isNotEmpty())
            LocalBroadcastManager.getInstance(listViewHolder.context)
                .sendBroadcast(intent)
        }
        // This runs after every status, including status 4, and uses the row's position as read at
        // this moment.
        if (listViewHolder.feedItemClickListener != null) listViewHolder.feedItemClickListener!!
            .onFeedActionClicked(
                view,
                holder.getAdapterPosition(),
                listViewHolder.feedPosition,
                114,
                adapter.topAction,
                famProfile
            )
    }

}
