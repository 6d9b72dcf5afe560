/*
 * Binds a tile that shows sharing text and an avatar for the feed's source profile, plus a
 * background image and a coloured title and subtitle from the FeedContents entry at TopAction. The
 * source fam is looked up once in the fam list and handed to both FeedHelper calls. A root tap
 * goes to handleFeedAction with the stored feed, the fam list and the adapter position.
 * onItemClick forwards only action 128 to itemClickListener.
 */
package com.ixtevo.android.controlers.home.adapter.feedViewHolders

import android.graphics.Color
import android.graphics.Point
import android.view.View
import androidx.fragment.app.FragmentManager
import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.common.listeners.ClickListener
import com.ixtevo.android.controlers.home.adapter.FeedViewerAdapter
import com.ixtevo.android.databinding.FeedLayoutTileFourteenBinding
import com.ixtevo.android.models.home.ProfileFeed
import com.ixtevo.android.models.mycircle.FamLocal
import com.ixtevo.android.utilities.FeedActionHelper
import com.ixtevo.android.utilities.FeedHelper
import com.ixtevo.android.utilities.UtilCommon

class FeedHolderTypeFourteen(
        private val binding: FeedLayoutTileFourteenBinding,
        private val fragmentManager: FragmentManager,
        private val actionListeners: FeedActionHelper.IActionIDListeners,
        private val itemClickListener: FeedViewerAdapter.FeedItemClickListener,
        private val displaySize: Point,
        private val tileHeight: Int
) : FeedBaseViewHolder(binding.root), View.OnClickListener, ClickListener<Any> {

    init {
        binding.root.setOnClickListener(this)
    }

    var currentFeed: ProfileFeed? = null
    var famLocals: List<FamLocal>? = null

    /**
     * position is the index supplied by the caller and is passed to setSharingText; it is not read
     * from adapterPosition.
     */
    fun bindFeed(profileFeed: ProfileFeed, famLocals: List<FamLocal>, position: Int) {
        currentFeed = profileFeed
        this.famLocals = famLocals
        val sourceProfileID = profileFeed.SourceProfileID
        // matchedFam is null when SourceProfileID matches no fam. Both FeedHelper calls then
        // receive that null, and setSourceProfileImage also gets sourceProfileInfo.
        val matchedFam = FamLocal.getMatchedFam(context, famLocals, sourceProfileID)
        // This holder is passed in as the ClickListener, so any onItemClick call made through it
        // ends in the action-128 check below.
        FeedHelper.setSharingText(context, position, profileFeed, matchedFam, binding.txtName, this)
        // getDimension returns pixels as a float and toInt truncates, so a dp_1 of 2.75 px becomes
        // 2.
        FeedHelper.setSourceProfileImage(context, matchedFam, binding.imgProfile,
                context.resources.getDimension(R.dimen.dp_1).toInt(), false, profileFeed.sourceProfileInfo)

        // The code expects an entry at TopAction with a non-null TittleBackground, since neither
        // is checked. Only the first image resource is loaded.
        val background = profileFeed.FeedContents[profileFeed.TopAction].TittleBackground
        if (background.ImageResourceList != null && background.ImageResourceList.size > 0) {
            val imageResource = background.ImageResourceList[0]
            FeedHelper.loadResourceImage(activity, profileFeed.profileFeedId, imageResource, binding.bgImageView,
                    displaySize, tileHeight, true, true, true)
        }
        val title = profileFeed.FeedContents[profileFeed.TopAction].Tittle
        if(title != null) {
            // Blank texts become "" so stale text is cleared, and blank colours fall back to fixed
            // defaults. An unparseable non-blank colour makes Color.parseColor throw, and a null
            // Tittle leaves the texts and colours from an earlier bind.
            binding.txtTitle.text = if (UtilCommon.isNullOrBlank(title.TitleText)) "" else title.TitleText
            binding.txtSubTitle.text = if (UtilCommon.isNullOrBlank(title.SubTitleText)) "" else title.SubTitleText
            binding.txtTitle.setTextColor(Color.parseColor(if (UtilCommon.isNullOrBlank(title.TitleTextColor)) "#06bee9" else title.TitleTextColor))
            binding.txtSubTitle.setTextColor(Color.parseColor(if (UtilCommon.isNullOrBlank(title.SubTitleTextColor)) "#18394e" else title.SubTitleTextColor))
        }
    }

    /**
     * currentFeed!! throws if the root is tapped before bindFeed has run.
     */
    override fun onClick(v: View) {
        BaseFragmentDagger_MembersInjector.handleFeedAction(activity, v, currentFeed!!, famLocals, fragmentManager,
                actionListeners, adapterPosition)
    }

    /**
     * Other action codes are ignored, and -1 and null fill the last two arguments of the forwarded
     * call.
     */
    override fun onItemClick(view: View, action: Int, data: Any) {
        if(action == 128) {
            itemClickListener.onFeedActionClicked(view, adapterPosition, feedPosition, action, -1, null)
        }
    }
}
