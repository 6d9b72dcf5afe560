/*
 * Binds a feed entry that shows the source member's round profile picture, a title with
 * instruction text and a background image. bindData stores the feed and the circle members in
 * mutable fields. The three click listeners attached once in init receive only the holder itself,
 * and openFeed passes those stored fields, with the adapter position, to handleFeedAction. The
 * profile picture uses the member's photo file, a text drawable, or a no-permission image,
 * depending on whether a matching member exists and has a photo.
 */
package com.ixtevo.android.controlers.home.adapter.feedViewHolders

import android.graphics.Color
import android.graphics.Point
import android.view.View
import android.widget.ImageView

import androidx.fragment.app.FragmentManager

import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.home.adapter.feed.FeedAdapterListener
import com.ixtevo.android.models.home.ProfileFeed
import com.ixtevo.android.models.mycircle.FamLocal
import com.ixtevo.android.utilities.FeedActionHelper.IActionIDListeners
import com.ixtevo.android.utilities.FeedHelper
import com.ixtevo.android.utilities.ImageUtils
import com.ixtevo.android.utilities.UtilCommon
import com.ixtevo.android.views.common.custom.CustomRobotoTextView
import com.ixtevo.android.views.common.custom.GlideRoundImageView

import app.feed.actions.FeedTypeSixteenClickListener
import app.feed.actions.FeedTypeSixteenListener
import app.feed.actions.FeedTypeSixteenViewClickListener
import app.feed.actions.NoOpTypeSixteenDone

import java.io.File

class FeedHolderTypeSixteen(
    itemView: View,
    private var displaySize: Point,
    private var imageWidth: Int,
    private val fm: FragmentManager,
    private val listeners: IActionIDListeners,
    val feedAdapterListener: FeedAdapterListener
) : FeedBaseViewHolder(itemView) {


    var profileFeed: ProfileFeed? = null
    var famLocals: List<FamLocal>? = null
    private var backgroundImage: ImageView = itemView.findViewById(R.id.bgImg)
    private var titleView: CustomRobotoTextView = itemView.findViewById(R.id.txtTitle)
    private var instructionView: CustomRobotoTextView =
        itemView.findViewById(R.id.txtInstruction)
    private var profileImage: GlideRoundImageView = itemView.findViewById(R.id.conPrImage)

    /**
     * The listeners are built once per holder and are given the holder rather than a feed, so one
     * set serves every feed bound later.
     */
    init {
        profileImage.setOnClickListener(FeedTypeSixteenClickListener(this))
        itemView.findViewById<View>(R.id.tile_cancel)
            .setOnClickListener(FeedTypeSixteenListener(this))
        itemView.setOnClickListener(FeedTypeSixteenViewClickListener(this))
    }

    fun bindData(profileFeed: ProfileFeed, famLocals: List<FamLocal>) {
        this.profileFeed = profileFeed
        this.famLocals = famLocals
        profileImage.setBorder(255, Color.LTGRAY, 8, DEFAULT_OFFSET)

        context.run {
            // Looks up the circle member whose profile matches the feed's sourceProfileID. The
            // result is null when there is no match.
            val fam = FamLocal.getMatchedFam(this, famLocals, profileFeed.sourceProfileID)
            if (fam != null) {
                // The drawable made from the member's name and colour is shown directly when there
                // is no photo, and is also passed to loadFile alongside the photo file.
                val textDrawable =
                    ImageUtils.createTextDrawable(
                        context,
                        fam.famName,
                        fam.famColor
                    )
                if (UtilCommon.isNullOrBlank(fam.famPhoto)) {
                    profileImage.setImageBackground(textDrawable)
                } else {
                    profileImage.loadFile(File(fam.famPhoto), textDrawable)
                }
            } else {
                // With no matching member, a fixed no-permission image is shown.
                profileImage
                    .setImageBackground(
                        R.drawable.no_permision_profile
                    )
            }
        }

        // The title comes from the content at index topAction, while the background below always
        // comes from index 0, so the two can belong to different contents.
        val feedContent = profileFeed.FeedContents[profileFeed.topAction]
        if (feedContent.Tittle != null) {
            // NoOpTypeSixteenDone is passed as the completion callback for setFeedTitle. A null
            // Tittle leaves both text views as an earlier bind set them.
            FeedHelper.setFeedTitle(
                context,
                feedContent.Tittle,
                titleView,
                null,
                instructionView,
                null,
                profileFeed.sourceProfileID,
                famLocals,
                NoOpTypeSixteenDone.INSTANCE
            )
        }

        val tileBackground = profileFeed.feedContents[0].TittleBackground
        // The image is cleared first, so a feed without a background resource does not keep the
        // previous feed's image.
        backgroundImage.setImageDrawable(null)
        if (tileBackground != null) {
            if (tileBackground.ImageResourceList != null && tileBackground.ImageResourceList.size > 0) {
                val resource = tileBackground.ImageResourceList[0]
                FeedHelper
                    .loadResourceImage(
                        context,
                        "FeedViewerAdapter",
                        resource,
                        backgroundImage,
                        displaySize,
                        imageWidth,
                        true,
                        true,
                        true
                    )
            }

        }
    }

    /**
     * Opens the bound feed through handleFeedAction. profileFeed is dereferenced with !!, so a
     * call before the first bindData throws, and adapterPosition is -1 when the holder has no
     * position.
     */
    fun openFeed(view: View) {
        BaseFragmentDagger_MembersInjector
            .handleFeedAction(
                activity,
                view,
                profileFeed!!,
                famLocals,
                fm,
                listeners,
                adapterPosition
            )
    }

    companion object {
        /**
         * Passed as the last setBorder argument on each bind.
         */
        private const val DEFAULT_OFFSET = 0
    }


}
