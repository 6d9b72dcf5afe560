/*
 * Opens the feed target's family profile on click with a FamLocal supplied at construction in
 * place of the holder's matchedFam.
 */
package app.feed.actions

import android.view.View
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.home.adapter.feedViewHolders.FeedHolderTypeTen
import com.ixtevo.android.models.home.ProfileFeed
import com.ixtevo.android.models.mycircle.FamLocal

class FeedTypeTenFamLocalClickListener(private val holder: FeedHolderTypeTen,
                                       private val profileFeed: ProfileFeed,
                                       private val famLocal: FamLocal?): View.OnClickListener {
    override fun onClick(v: View?) {
        // famLocal may be null, as its type allows, and is passed through unchanged. The holder
        // only supplies the context here.
        BaseFragmentDagger_MembersInjector.openFamilyProfile(holder.context, profileFeed.TargetProfileID, famLocal)
    }
}
