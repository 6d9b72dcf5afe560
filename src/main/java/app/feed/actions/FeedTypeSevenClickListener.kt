/*
 * Sends a click on this feed item to handleFeedAction with the profile feed and fam list fixed at
 * construction.
 */
package app.feed.actions

import android.view.View
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.home.adapter.feedViewHolders.FeedHolderTypeSeven
import com.ixtevo.android.models.home.ProfileFeed
import com.ixtevo.android.models.mycircle.FamLocal

class FeedTypeSevenClickListener (val holder: FeedHolderTypeSeven,
                                  private val profileFeed: ProfileFeed,
                                  private val famLocals: List<FamLocal?>): View.OnClickListener{
    override fun onClick(v: View?) {
        // Unlike FeedTypeOneClickListener, it passes the clicked view v, which may be null by its
        // type, and it reads adapterPosition when the click happens.
        BaseFragmentDagger_MembersInjector.handleFeedAction(holder.activity, v, profileFeed, famLocals, holder.fragmentManager, holder.listeners, holder.adapterPosition)
    }
}
