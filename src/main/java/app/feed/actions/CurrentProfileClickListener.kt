/*
 * Opens a family profile on click for GlobalCache.CurrentProfileID, not for an ID taken from the
 * holder's feed, and passes along the holder's matchedFam.
 */
package app.feed.actions

import android.view.View
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.home.adapter.feedViewHolders.FeedHolderTypeNineteen
import com.ixtevo.android.models.common.GlobalCache

class CurrentProfileClickListener(private val holder :FeedHolderTypeNineteen): View.OnClickListener{
    override fun onClick(v: View?) {
        // The ID is read from GlobalCache on each click, so a change made after the listener was
        // attached is picked up.
        BaseFragmentDagger_MembersInjector.openFamilyProfile(
            holder.activity,
            GlobalCache.CurrentProfileID,
            holder.matchedFam
        )
    }
}
