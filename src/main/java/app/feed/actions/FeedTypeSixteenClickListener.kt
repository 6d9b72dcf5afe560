/*
 * Delegates the click to FeedHolderTypeSixteen.openFeed with the clicked view, and the holder does
 * all the handling.
 */
package app.feed.actions

import android.view.View
import com.ixtevo.android.controlers.home.adapter.feedViewHolders.FeedHolderTypeSixteen

class FeedTypeSixteenClickListener(private val holder : FeedHolderTypeSixteen): View.OnClickListener {

    override fun onClick(v: View) {
        holder.openFeed(v)
    }
}
