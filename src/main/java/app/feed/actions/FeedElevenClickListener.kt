/*
 * Opens a family profile when a type-eleven feed row is clicked. It uses the target profile ID of
 * the feed captured at construction and the holder's sourceFam.
 */
package app.feed.actions

import android.view.View
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.home.adapter.feedViewHolders.FeedHolderTypeEleven
import com.ixtevo.android.models.home.ProfileFeed

class FeedElevenClickListener(private val holder: FeedHolderTypeEleven, private val profileFeed: ProfileFeed) :
    View.OnClickListener {
    override fun onClick(view: View) {
        // The clicked view is ignored; only the holder's context and the stored feed decide what
        // opens.
        BaseFragmentDagger_MembersInjector.openFamilyProfile(
            holder.context,
            profileFeed.TargetProfileID,
            holder.sourceFam
        )
    }
}
