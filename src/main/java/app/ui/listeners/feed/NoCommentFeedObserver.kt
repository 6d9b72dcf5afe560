/*
 * Builds and shows the view holder for a single feed item each time the observed ProfileFeed
 * changes. The feed's template code, resolved by BaseFragmentDagger_MembersInjector, selects one
 * of three holder types. Each holder is inflated without attaching it to the fragment's view,
 * wired to the fragment and its activity, and bound to the feed. The result is stored in the
 * fragment's feedViewHolder. Only a built holder's itemView is placed in the viewHolderContainer
 * frame. A null feed changes nothing. An unmatched code sets feedViewHolder to null but leaves the
 * container's current views as they are.
 */
package app.ui.listeners.feed

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.common.feed.NoCommentFeedFragment
import com.ixtevo.android.controlers.home.adapter.feedViewHolders.FeedBaseViewHolder
import com.ixtevo.android.controlers.home.adapter.feedViewHolders.FeedHolderType20
import com.ixtevo.android.controlers.home.adapter.feedViewHolders.FeedHolderTypeFifteen
import com.ixtevo.android.controlers.home.adapter.feedViewHolders.FeedHolderTypeThirtySix
import com.ixtevo.android.databinding.FeedLayout20Binding
import com.ixtevo.android.databinding.FeedLayoutTileFifteenBinding
import com.ixtevo.android.models.home.ProfileFeed

class NoCommentFeedObserver(private val fragment: NoCommentFeedFragment) :Observer<ProfileFeed?> {
    override fun onChanged(feedListItem: ProfileFeed?) {
        val f = fragment
        val feed = feedListItem
        if (feed != null) {
            // The same resolver is called again inside each branch, so every branch gets the
            // template code of this feed.
            val templateCode = BaseFragmentDagger_MembersInjector.resolveFeedTemplateCode(feed)

            // Only these template codes get a view holder; any other leaves it empty
            val holder: FeedBaseViewHolder? = when (templateCode) {
                // Code 119 uses data binding on feed_layout_20. The fragment itself becomes the
                // click listener, and the tile image is bound using the fragment's display size.
                119 -> {
                    val type20 = FeedHolderType20(
                        DataBindingUtil.inflate<FeedLayout20Binding>(
                            f.layoutInflater, R.layout.feed_layout_20,
                            f.view as ViewGroup?,
                            false
                        ), BaseFragmentDagger_MembersInjector.resolveFeedTemplateCode(feed)
                    )
                    type20.clickListener = f
                    type20.activity = f.activity
                    type20.bindTileImage(
                        feed,
                        f.displaySize
                    )
                    type20
                }

                // Code 114 passes the display size, bottom margin and fragment manager into the
                // holder. The !! on fragmentManager throws if the fragment is not attached.
                114 -> {
                    val fifteen = FeedHolderTypeFifteen(
                        DataBindingUtil.inflate<FeedLayoutTileFifteenBinding>(
                            f.layoutInflater,
                            R.layout.feed_layout_tile_fifteen, f.view as ViewGroup?, false
                        ), f.displaySize, f.bottomMargin,
                        f.fragmentManager!!, null, f
                    )
                    // feedPosition takes the resolved template code here, as in the 135 branch.
                    fifteen.feedPosition = BaseFragmentDagger_MembersInjector.resolveFeedTemplateCode(feed)
                    fifteen.activity = f.activity
                    // familyMembers must already be loaded in the view model when a feed arrives,
                    // or the !! throws.
                    fifteen.bindFeed(feed, f.viewModel.familyMembers!!)
                    fifteen.activity = f.activity
                    fifteen
                }

                // Code 135 inflates its layout with the plain LayoutInflater rather than data
                // binding, and is otherwise wired like the 114 branch.
                135 -> {
                    val thirtySix = FeedHolderTypeThirtySix(
                        f.layoutInflater.inflate(
                            R.layout.feed_layout_tile_thirty_six,
                            f.view as ViewGroup?,
                            false
                        ),
                        f.displaySize, f.bottomMargin,
                        f.fragmentManager!!, null, f
                    )
                    thirtySix.feedPosition = BaseFragmentDagger_MembersInjector.resolveFeedTemplateCode(feed)
                    thirtySix.activity = f.activity
                    thirtySix.bindFeed(feed, f.viewModel.familyMembers!!)
                    thirtySix.activity = f.activity
                    thirtySix
                }

                else -> null
            }
            // feedViewHolder is assigned even when it is null, so an unmatched code drops the
            // previous holder reference.
            f.feedViewHolder = holder

            // Only a built holder's view is added, replacing any views added earlier.
            if (holder != null) {
                // The !! requires the fragment's view to exist, and the cast requires
                // viewHolderContainer to be a FrameLayout.
                val container = f.view!!.findViewById<View>(R.id.viewHolderContainer) as FrameLayout
                container.removeAllViews()
                container.addView(
                    f.feedViewHolder!!.itemView
                )
            }
        }
    }

}
