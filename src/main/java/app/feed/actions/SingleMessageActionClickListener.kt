/*
 * Calls the holder's showActionMenu with the clicked view, and all menu handling stays in the
 * holder.
 */
package app.feed.actions

import android.view.View
import com.ixtevo.android.controlers.home.adapter.feedViewHolders.SingleMessageActionViewHolder

class SingleMessageActionClickListener(private val holder: SingleMessageActionViewHolder):View.OnClickListener {

    override fun onClick(v: View) {
        holder.showActionMenu(v)
    }
}
