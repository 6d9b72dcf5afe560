/*
 * Hands every click straight to the type-thirteen holder's own handleClick, so all of the
 * behaviour lives in the holder.
 */
package app.feed.actions

import android.view.View
import com.ixtevo.android.controlers.home.adapter.feedViewHolders.FeedHolderTypeThirteen

class FeedThirteenClickListener(private val holder: FeedHolderTypeThirteen) : View.OnClickListener {
    override fun onClick(view: View) {
        holder.handleClick(view)
    }

}
