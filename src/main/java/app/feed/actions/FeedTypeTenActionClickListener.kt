/*
 * Passes the click and the clicked view to the holder's onTileAction, which decides what follows.
 */
package app.feed.actions

import android.view.View
import com.ixtevo.android.controlers.home.adapter.feedViewHolders.FeedHolderTypeTen

class FeedTypeTenActionClickListener(private val holder: FeedHolderTypeTen) : View.OnClickListener {
    override fun onClick(v: View) {
        holder.onTileAction(v)
    }

}
