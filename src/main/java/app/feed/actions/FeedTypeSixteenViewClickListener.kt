/*
 * Like FeedTypeSixteenClickListener, it hands the clicked view to the holder's openFeed, which
 * does all the work.
 */
package app.feed.actions

import android.view.View
import com.ixtevo.android.controlers.home.adapter.feedViewHolders.FeedHolderTypeSixteen

class FeedTypeSixteenViewClickListener(private  val holder: FeedHolderTypeSixteen): View.OnClickListener {
    override fun onClick(v: View) {
        holder.openFeed(v)
    }
}
