/*
 * Binds one feed entry to a tile row that shows a background image, a title and an optional action
 * button, and lets the user dismiss the row with a cross button. bindData must run before any tap,
 * because it sets the lateinit profileFeed that onClick reads. The action button gets a
 * FeedTypeSevenClickListener built from the same feed and circle members. The cross button goes
 * through onClick to the adapter's dismissFeed, along with the holder's current adapter position.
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
import com.ixtevo.android.utilities.FeedActionHelper.IActionIDListeners
import com.ixtevo.android.utilities.UtilCommon
import com.ixtevo.android.views.common.custom.CustomRobotoTextView

import app.feed.actions.FeedTypeSevenClickListener

class FeedHolderTypeSeven(
    itemView: View,
    private val requestManager: RequestManager,
    val fragmentManager: FragmentManager,
    val listeners: IActionIDListeners,
    private val feedAdapterListener: FeedAdapterListener
) : FeedBaseViewHolder(itemView),
    View.OnClickListener {

    private val crossButton: ImageView = itemView.findViewById(R.id.crossButton)
    internal val tileImage: ImageView = itemView.findViewById(R.id.imgTile)
    internal val titleText: CustomRobotoTextView = itemView.findViewById(R.id.txtTitle)
    internal val actionButton: CustomRobotoTextView = itemView.findViewById(R.id.btnAction)
    /**
     * This is lateinit, so reading it in onClick before the first bindData throws
     * UninitializedPropertyAccessException.
     */
    lateinit var profileFeed: ProfileFeed
    var famLocals: List<FamLocal>? = null

    init {
        crossButton.setOnClickListener(this)
    }

    fun bindData(profileFeed: ProfileFeed, famLocals: List<FamLocal>) {
        this.profileFeed = profileFeed
        this.famLocals = famLocals
        // The content shown is the entry at index TopAction, not the first one, and an index
        // outside feedContents throws.
        val feedContent = profileFeed.feedContents[profileFeed.TopAction]
        val tileBackground = feedContent.TittleBackground
        // A ref type of 2 loads FeedTileBgRefUrl through Glide. Any other value treats
        // FeedBgResourceID as a drawable resource id.
        if (tileBackground.FeedTileBgRefType == 2) {
            requestManager
                .asBitmap()
                .load("${tileBackground.FeedTileBgRefUrl}")
                .into(object : BitmapImageViewTarget(tileImage) {

                })

        } else {
            tileImage.setImageResource(tileBackground.FeedBgResourceID)
        }

        val title = feedContent.Tittle
        // A null title leaves titleText showing whatever an earlier bind put there.
        if (title != null) {
            titleText.text = "${title.TitleText}"
        }

        val action = feedContent.Action
        if (action != null) {
            // Visibility is set in both branches because a reused holder may move between feeds
            // with and without an action.
            actionButton.visibility = View.VISIBLE
            // Blank button text keeps the label the button already had.
            if (!UtilCommon.isNullOrBlank(action.ActionBtnText)) {
                actionButton.text = action.ActionBtnText
            }
            actionButton.setOnClickListener(
                FeedTypeSevenClickListener(
                    this,
                    profileFeed,
                    famLocals
                )
            )
        } else {
            actionButton.visibility = View.GONE
        }
    }

    override fun onClick(v: View) {
        // The row and the tapped view are disabled while dismissFeed runs and enabled again once
        // it returns.
        itemView.isEnabled = false
        v.isEnabled = false
        (feedAdapterListener as FeedViewerAdapter).dismissFeed(v, profileFeed, adapterPosition)
        itemView.isEnabled = true
        v.isEnabled = true
    }
}
