/*
 * Forwards a click to the holder's option listener, handing it the holder's feed through
 * onFeedOptionClick.
 */
package app.feed.actions

import android.view.View
import com.ixtevo.android.controlers.home.adapter.feedViewHolders.FeedHolderTypeNineteen

class CommentOptionClickListener(private val holder :FeedHolderTypeNineteen): View.OnClickListener{

    override fun onClick(v: View) {
        if (holder.optionClickListener != null) {
            // get() can yield null, and the safe call then skips the callback without error.
            holder.optionClickListener!!.get()?.onFeedOptionClick(holder.feed)
        }
    }
}
