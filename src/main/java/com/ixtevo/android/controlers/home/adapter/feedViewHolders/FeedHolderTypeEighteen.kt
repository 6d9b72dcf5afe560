/*
 * Binds a feed tile that shows a background image and one title, both taken from the first feed
 * content entry. bindFeed stores the feed and the fam list in fields. The click listener set up in
 * init later passes both, with the adapter position, to
 * BaseFragmentDagger_MembersInjector.handleFeedAction, so bindFeed must run before the tile can be
 * clicked.
 */
package com.ixtevo.android.controlers.home.adapter.feedViewHolders

import android.graphics.Point
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.models.home.ProfileFeed
import com.ixtevo.android.models.mycircle.FamLocal
import com.ixtevo.android.utilities.FeedActionHelper
import com.ixtevo.android.utilities.FeedHelper
import com.ixtevo.android.utilities.UtilCommon
import com.ixtevo.android.views.common.custom.CustomRobotoTextView

class FeedHolderTypeEighteen(
        itemView: View,
        private val displaySize: Point,
        private val tileHeight: Int,
        fragmentManager: FragmentManager,
        actionIDListeners: FeedActionHelper.IActionIDListeners
): FeedBaseViewHolder(itemView) {

    private val backgroundImage = itemView.findViewById<ImageView>(R.id.bg)
    private val titleText = itemView.findViewById<CustomRobotoTextView>(R.id.txtTitle)

    init {
        // The listener reads the fields at click time, so a recycled holder acts on the feed that
        // was bound last. currentFeed!! throws if the tile is clicked before any bind.
        itemView.setOnClickListener { view ->
            BaseFragmentDagger_MembersInjector.handleFeedAction(activity, view, currentFeed!!, famLocals,
                    fragmentManager, actionIDListeners, adapterPosition)
        }
    }

    var currentFeed: ProfileFeed? = null
    var famLocals: List<FamLocal>? = null

    fun bindFeed(profileFeed: ProfileFeed, famLocals: List<FamLocal>) {
        currentFeed = profileFeed
        this.famLocals = famLocals

        // Only index 0 is read here, whatever TopAction holds. With null or empty contents, the
        // image and title keep whatever an earlier bind set.
        if(profileFeed.FeedContents != null && profileFeed.FeedContents.size > 0) {
            val feedContent = profileFeed.FeedContents[0]

            feedContent.TittleBackground?.let {
                it.ImageResourceList?.let {
                    if(it.size > 0) {
                        // Only the first image resource is loaded, and it is loaded through the
                        // activity.
                        val imageResource = feedContent.TittleBackground.ImageResourceList[0]
                        FeedHelper.loadResourceImage(activity, profileFeed.profileFeedId, imageResource, backgroundImage,
                                displaySize, tileHeight, true, true, true)
                    }
                }
            }

            feedContent.Tittle?.let {
                it.TitleText?.let { titleText ->
                    if(!UtilCommon.isNullOrBlank(titleText)) {
                        // Every "{app_name}" that matches exactly in case is replaced by the
                        // application_name string, so "Join {app_name}" shows the app's name. A
                        // blank title skips the assignment.
                        val replacedText = titleText.replace("{app_name}",
                                context.resources.getString(R.string.application_name), false)
                        this.titleText.text = replacedText
                    }
                }
            }
        }
    }

}
