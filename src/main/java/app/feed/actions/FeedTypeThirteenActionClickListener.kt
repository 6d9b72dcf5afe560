/*
 * Hands the click and the clicked view to the holder's handleClick, and the holder decides what
 * follows.
 */
package app.feed.actions

import android.view.View
import com.ixtevo.android.controlers.home.adapter.feedViewHolders.FeedHolderTypeThirteen

class FeedTypeThirteenActionClickListener (private val holder: FeedHolderTypeThirteen): View.OnClickListener {

    override fun onClick(v: View) {
        holder.handleClick(v)
    }
}
