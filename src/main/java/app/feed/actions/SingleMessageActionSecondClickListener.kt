/*
 * Calls the same showActionMenu as SingleMessageActionClickListener, so both listeners behave
 * alike apart from the view they pass.
 */
package app.feed.actions

import android.view.View
import com.ixtevo.android.controlers.home.adapter.feedViewHolders.SingleMessageActionViewHolder

class SingleMessageActionSecondClickListener(private val holder: SingleMessageActionViewHolder):
    View.OnClickListener {
    override fun onClick(v: View) {
        holder.showActionMenu(v)
    }
}
