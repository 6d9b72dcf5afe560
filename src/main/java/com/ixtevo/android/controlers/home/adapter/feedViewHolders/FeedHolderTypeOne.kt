/*
 * Shows a simple tile for a ProfileFeed. init finds the image, title and subtitle views once, and
 * bindData fills them from the content entry that TopAction selects. The background comes from a
 * URL loaded through Glide or from a resource ID. The subtitle falls back to the instruction text
 * and is hidden when both are blank. An item click listener is attached only when the top content
 * carries an Action.
 */
package com.ixtevo.android.controlers.home.adapter.feedViewHolders

import android.view.View
import android.widget.ImageView

import androidx.fragment.app.FragmentManager

import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.models.home.ProfileFeed
import com.ixtevo.android.models.mycircle.FamLocal
import com.ixtevo.android.utilities.FeedActionHelper
import com.ixtevo.android.utilities.UtilCommon
import com.ixtevo.android.views.common.custom.CustomRobotoTextView

import app.feed.actions.FeedTypeOneClickListener

class FeedHolderTypeOne(itemView: View, private val requestManager: RequestManager, val fragmentManager: FragmentManager,

                        val listeners: FeedActionHelper.IActionIDListeners) : FeedBaseViewHolder(itemView) {

    private val tileImage: ImageView
    private val titleView: CustomRobotoTextView
    private val subTitleView: CustomRobotoTextView

    init {

        tileImage = itemView.findViewById(R.id.imgTile)
        titleView = itemView.findViewById(R.id.txtTitle)
        subTitleView = itemView.findViewById(R.id.txtSubTitle)
    }

    fun bindData(profileFeed: ProfileFeed, famLocals: List<FamLocal>) {
        // TopAction chooses which entry of feedContents drives the whole tile.
        val topContent = profileFeed.feedContents[profileFeed.TopAction]

        //set background image
        val feedTileBg = topContent.TittleBackground
        // Ref type 2 means the background is loaded from FeedTileBgRefUrl. Any other value uses
        // FeedBgResourceID as a drawable resource.
        if (feedTileBg.FeedTileBgRefType == 2) {
            BaseFragmentDagger_MembersInjector.logDebug("FeedHolderTypeOne", "Background Ref Url : " + feedTileBg.FeedTileBgRefUrl)
            // The anonymous BitmapImageViewTarget overrides nothing, so it simply sets the decoded
            // bitmap on tileImage.
            requestManager.asBitmap()
                    .load(feedTileBg.FeedTileBgRefUrl.toString())
                    .into(object : BitmapImageViewTarget(tileImage) {
                    })
        } else {
            tileImage.setImageResource(feedTileBg.FeedBgResourceID)
        }

        if (topContent.Tittle != null) {
            titleView.text = topContent.Tittle.TitleText.toString()

            // The subtitle wins when non-blank. Otherwise the instruction text is shown, and with
            // both blank the view is GONE. For example, subtitle "" with instruction "Tap"
            // displays "Tap".
            if (UtilCommon.isNullOrBlank(topContent.Tittle.SubTitleText)) {
                if (UtilCommon.isNullOrBlank(topContent.Tittle.InstructionText)) {
                    subTitleView.visibility = View.GONE
                } else {
                    subTitleView.visibility = View.VISIBLE
                    subTitleView.text = topContent.Tittle.InstructionText.toString()
                }
            } else {
                subTitleView.visibility = View.VISIBLE
                subTitleView.text = topContent.Tittle.SubTitleText.toString()
            }
        }
        // The listener is cleared when there is no Action, so a reused holder does not keep a
        // click from its previous feed.
        if (topContent.Action != null) itemView.setOnClickListener(FeedTypeOneClickListener(this, profileFeed, famLocals))
        else itemView.setOnClickListener(null)
    }

}
