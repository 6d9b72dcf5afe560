/*
 * Sends a click on this holder's item to handleFeedAction with the holder's current feed, fam
 * locals, fragment manager and listeners.
 */
package app.feed.actions

import android.view.View
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.home.adapter.feedViewHolders.MedicineMissedViewHolder

class MedicineMissedClickListener (private val holder: MedicineMissedViewHolder,
                                   private val itemView: View): View.OnClickListener {
    override fun onClick(v: View?) {
        // itemView, captured at construction, is passed instead of the clicked view. holder.feed
        // must be non-null when the click happens, or the !! throws.
        BaseFragmentDagger_MembersInjector.handleFeedAction(
            holder.activity,
            itemView,
            holder.feed!!,
            holder.famLocals,
            holder.fragmentManager,
            holder.feedActionListeners,
            holder.adapterPosition
        )
    }
}
