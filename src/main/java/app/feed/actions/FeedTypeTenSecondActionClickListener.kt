/*
 * Routes a click to the same onTileAction as FeedTypeTenActionClickListener, so the two differ
 * only in the view they pass.
 */
package app.feed.actions

import android.view.View
import com.ixtevo.android.controlers.home.adapter.feedViewHolders.FeedHolderTypeTen

class FeedTypeTenSecondActionClickListener(private val holder: FeedHolderTypeTen) : View.OnClickListener {

    override fun onClick(v: View) {
        holder.onTileAction(v)
    }
}
