/*
 * Binds a dismissible feed tile. The background image, title and instruction text come from the
 * feed content at TopAction, and the card's click behavior is set on each bind. bindData stores
 * the feed in a lateinit field that the cross button handler needs, so bindData must run before
 * any cross tap. The cross button asks the adapter to dismiss the feed at the holder's current
 * adapter position.
 */
package com.ixtevo.android.controlers.home.adapter.feedViewHolders

import android.view.View
import android.widget.ImageView

import androidx.fragment.app.FragmentManager

import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.ixtevo.android.R
import com.ixtevo.android.controlers.home.adapter.FeedViewerAdapter
import com.ixtevo.android.controlers.home.adapter.feed.FeedAdapterListener
import com.ixtevo.android.models.home.ProfileFeed
import com.ixtevo.android.models.mycircle.FamLocal
import com.ixtevo.android.utilities.FeedActionHelper
import com.ixtevo.android.utilities.UtilCommon
import com.ixtevo.android.views.common.custom.CustomRobotoTextView

import app.feed.actions.FeedEightClickListener

class FeedHolderTypeEight(
    itemView: View,
    private val requestManager: RequestManager,
    val fragmentManager: FragmentManager,
    val listeners: FeedActionHelper.IActionIDListeners,
    val feedAdapterListener: FeedAdapterListener

) :FeedBaseViewHolder(itemView), View.OnClickListener{


    private val crossButton: ImageView
    private val tileImage: ImageView
    private val titleText: CustomRobotoTextView
    private val instructionText: CustomRobotoTextView

    private var famLocals: List<FamLocal>? = null
    private lateinit var profileFeed: ProfileFeed

    init{
        crossButton = itemView.findViewById(R.id.crossButton)
        tileImage = itemView.findViewById(R.id.imgTile)
        titleText = itemView.findViewById(R.id.txtTitle)
        instructionText = itemView.findViewById(R.id.txtInstruction)
        crossButton.setOnClickListener(this)
    }

    fun bindData(
        profileFeed: ProfileFeed,
        famLocals: List<FamLocal>
    ) {
        this.profileFeed = profileFeed
        this.famLocals = famLocals
        // feedContents is indexed directly, so TopAction must be a valid index.
        val feedContent = profileFeed.feedContents[profileFeed.TopAction]
        val background = feedContent!!.TittleBackground
        // Reference type 2 loads FeedTileBgRefUrl as a bitmap through Glide into the tile. Any
        // other type uses the local FeedBgResourceID.
        if (background.FeedTileBgRefType == 2) {
            requestManager
                .asBitmap()
                .load("" + background.FeedTileBgRefUrl!!)
                .into(object : BitmapImageViewTarget(tileImage) {
                })

        } else
            tileImage.setImageResource(background.FeedBgResourceID)

        // Without a Tittle block, the title and instruction views keep their current contents.
        if (feedContent?.Tittle != null) {
            titleText.text = ("" + feedContent?.Tittle!!.TitleText!!)
            // InstructionText wins and SubTitleText is the fallback. When both are blank, the
            // instruction view is hidden.
            if (UtilCommon.isNullOrBlank(feedContent?.Tittle!!.InstructionText)) {
                if(UtilCommon.isNullOrBlank(feedContent?.Tittle!!.SubTitleText))
                    instructionText.visibility = View.GONE
                else
                {
                    instructionText.visibility = View.VISIBLE
                    instructionText.text = ("" + feedContent?.Tittle!!.SubTitleText!!)

                }
            } else {
                instructionText.visibility = View.VISIBLE
                instructionText.text = ("" + feedContent?.Tittle!!.InstructionText!!)

            }
        }


        // Only content with an Action makes the whole card clickable. Otherwise the listener is
        // cleared, so a recycled view does not keep one from an earlier feed.
        if (feedContent?.Action != null) {
            itemView.setOnClickListener(
                FeedEightClickListener(
                    this,
                    profileFeed,
                    famLocals
                )
            )
        } else {
            itemView.setOnClickListener(null)
        }
    }

    override fun onClick(v: View) {
        if (v.getId() == R.id.crossButton) {
            // The item and the button are disabled only while dismissFeed runs and are re-enabled
            // once it returns. feedAdapterListener must be a FeedViewerAdapter or the cast throws.
            itemView.setEnabled(false)
            v.setEnabled(false)
            (feedAdapterListener as FeedViewerAdapter).dismissFeed(v, profileFeed, getAdapterPosition())
            itemView.setEnabled(true)
            v.setEnabled(true)
        }
    }

}
