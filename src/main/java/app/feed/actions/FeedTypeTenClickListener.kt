/*
 * Opens the feed target's family profile on click, using the feed fixed at construction and the
 * holder's context.
 */
package app.feed.actions

import android.view.View
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.home.adapter.feedViewHolders.FeedHolderTypeTen
import com.ixtevo.android.models.home.ProfileFeed

class FeedTypeTenClickListener(private val holder: FeedHolderTypeTen, private val profileFeed: ProfileFeed): View.OnClickListener {
   override fun onClick(v: View?) {
        // TargetProfileID comes from the captured feed, while matchedFam is read from the holder
        // at click time.
        BaseFragmentDagger_MembersInjector.openFamilyProfile(holder.context, profileFeed.TargetProfileID, holder.matchedFam)
    }
}
