/*
 * Binds a feed tile with a background image, a coloured title and subtitle, and a tap indicator,
 * all read from the FeedContents entry at TopAction. bindFeed stores the feed and the fam list. A
 * tap anywhere on the root passes them, with the adapter position, to handleFeedAction.
 * onItemClick forwards only action 128 to itemClickListener and adds the base holder's
 * feedPosition.
 */
package com.ixtevo.android.controlers.home.adapter.feedViewHolders

import android.graphics.Color
import android.graphics.Point
import android.view.View
import androidx.fragment.app.FragmentManager
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.common.listeners.ClickListener
import com.ixtevo.android.controlers.home.adapter.FeedViewerAdapter
import com.ixtevo.android.databinding.FeedLayoutTileFifteenBinding
import com.ixtevo.android.models.home.ProfileFeed
import com.ixtevo.android.models.mycircle.FamLocal
import com.ixtevo.android.utilities.FeedActionHelper
import com.ixtevo.android.utilities.FeedHelper
import com.ixtevo.android.utilities.UtilCommon

class FeedHolderTypeFifteen(
        private val binding: FeedLayoutTileFifteenBinding,
        private val displaySize: Point,
        private val tileHeight: Int,
        private val fragmentManager: FragmentManager,
        private val actionListeners: FeedActionHelper.IActionIDListeners?,
        private val itemClickListener: FeedViewerAdapter.FeedItemClickListener
) : FeedBaseViewHolder(binding.root), View.OnClickListener, ClickListener<Any> {

    init {
        binding.root.setOnClickListener(this)
    }

    var currentFeed: ProfileFeed? = null
    var famLocals: List<FamLocal>? = null

    /**
     * The method assumes FeedContents holds an entry at TopAction with a non-null
     * TittleBackground, since both are used without checks. bindFeed must run before any click,
     * because onClick reads currentFeed with !!.
     */
    fun bindFeed(profileFeed: ProfileFeed, famLocals: List<FamLocal>) {
        currentFeed = profileFeed
        this.famLocals = famLocals
        val background = profileFeed.FeedContents[profileFeed.TopAction].TittleBackground
        val action = profileFeed.FeedContents[profileFeed.TopAction].Action
        // isNullOrBlank is also true when Action is null, so the tap indicator shows only when a
        // non-blank DescriptionUrl exists.
        if(action?.DescriptionUrl.isNullOrBlank()) {
            binding.tapImageView.visibility = View.GONE
        } else {
            binding.tapImageView.visibility = View.VISIBLE
        }

        // Only the first image resource is loaded. With none, the background image keeps whatever
        // an earlier bind set.
        if (background.ImageResourceList != null && background.ImageResourceList.size > 0) {
            val imageResource = background.ImageResourceList[0]
            FeedHelper.loadResourceImage(context, profileFeed.profileFeedId, imageResource, binding.bgImageView,
                    displaySize, tileHeight, true, true, true)
        }
        val title = profileFeed.FeedContents[profileFeed.TopAction].Tittle
        if(title != null) {
            // Blank texts become "" so a recycled view never keeps an old title. Blank colours
            // fall back to fixed hex defaults, and a non-blank colour must parse or
            // Color.parseColor throws. When Tittle is null, neither the texts nor the colours are
            // touched.
            binding.txtTitle.text = if (UtilCommon.isNullOrBlank(title.TitleText)) "" else title.TitleText
            binding.txtSubTitle.text = if (UtilCommon.isNullOrBlank(title.SubTitleText)) "" else title.SubTitleText
            binding.txtTitle.setTextColor(Color.parseColor(if (UtilCommon.isNullOrBlank(title.TitleTextColor)) "#06bee9" else title.TitleTextColor))
            binding.txtSubTitle.setTextColor(Color.parseColor(if (UtilCommon.isNullOrBlank(title.SubTitleTextColor)) "#18394e" else title.SubTitleTextColor))
        }
    }

    override fun onClick(v: View) {
        BaseFragmentDagger_MembersInjector.handleFeedAction(activity, v, currentFeed!!, famLocals, fragmentManager,
                actionListeners, adapterPosition)
    }

    override fun onItemClick(view: View, action: Int, data: Any) {
        if(action == 128) {
            // The call passes -1 and null as its last two arguments, and any other action code is
            // ignored.
            itemClickListener.onFeedActionClicked(view, adapterPosition, feedPosition, action, -1, null)
        }
    }
}
