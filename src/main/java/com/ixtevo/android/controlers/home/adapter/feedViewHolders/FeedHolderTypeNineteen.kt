/*
 * Renders a ProfileFeed inside a comment container. init inflates feed_layout_nineteen into the
 * container, caches its views and wires the option button, and bindData then calls bindFeed before
 * styling the avatar, the title and subtitle, the badge image and the background colours from the
 * top content. A placeholder in the title or subtitle is replaced with a matched fam's name, or
 * with the "unknown" string when no fam matches. matchedFam is public and is recomputed on each
 * bind that reaches the top content. The profile click listener is attached only while a fam is
 * matched.
 */
package com.ixtevo.android.controlers.home.adapter.feedViewHolders

import android.graphics.Color
import android.graphics.Point
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.ixtevo.android.R
import com.ixtevo.android.models.common.FeelingsOutline
import com.ixtevo.android.models.home.ProfileFeed
import com.ixtevo.android.models.mycircle.FamLocal
import com.ixtevo.android.utilities.FeedHelper
import com.ixtevo.android.utilities.ImageUtils
import com.ixtevo.android.utilities.UtilCommon
import com.ixtevo.android.views.common.custom.CustomRobotoTextView
import com.ixtevo.android.views.common.custom.GlideRoundImageView

import app.feed.actions.CommentOptionClickListener
import app.feed.actions.CurrentProfileClickListener

import java.io.File

/**
 * displaySize and itemPosition are only forwarded to FeedHelper.loadResourceImage for the badge
 * image.
 */
class FeedHolderTypeNineteen internal constructor(itemView: View, feedType: Int, private val displaySize: Point, private val itemPosition: Int) : BaseCommentContainerViewHolder(itemView, feedType) {
    /**
     * This field is reassigned only when a top content exists. An early return in bindData leaves
     * the value from the previous bind in place.
     */
    var matchedFam: FamLocal? = null
    private val badgeView: ImageView
    private val paddingTop: View
    private val badgeDetails: LinearLayout
    private val titleTv: CustomRobotoTextView
    private val subTitleTv: CustomRobotoTextView
    private val btnOption: View
    private val profileImg: GlideRoundImageView
    private val optionImg: ImageView

    init {
        // The layout is inflated with attachToRoot set to false, so it is parented only through
        // setContainerView.
        commentContainer.setContainerView(LayoutInflater
                .from(context)
                .inflate(R.layout.feed_layout_nineteen, commentContainer, false))

        badgeView = itemView.findViewById(R.id.badgeView)
        paddingTop = itemView.findViewById(R.id.paddingTop)
        badgeDetails = itemView.findViewById(R.id.badgeDetails)
        titleTv = itemView.findViewById(R.id.titleTv)
        subTitleTv = itemView.findViewById(R.id.subTitleTv)
        btnOption = itemView.findViewById(R.id.btnOption)
        profileImg = itemView.findViewById(R.id.profileImg)
        optionImg = itemView.findViewById(R.id.optionImg)

        // The button starts visible, and each bindData then sets its visibility from allowComment.
        btnOption.visibility = View.VISIBLE
        btnOption.setOnClickListener(CommentOptionClickListener(this))
    }

    fun bindData(profileFeed: ProfileFeed, allowComment: Boolean, famLocals: List<FamLocal>, mOutlineHashmap: HashMap<Int, FeelingsOutline>) {
        bindFeed(profileFeed, famLocals, mOutlineHashmap)
        if (allowComment) {
            btnOption.visibility = View.VISIBLE
        } else {
            btnOption.visibility = View.GONE
        }

        // TopAction must be a valid index. With feedContents of size 3, values 0 to 2 pass and 3
        // or more return early.
        if (profileFeed.feedContents == null || profileFeed.feedContents.size <= profileFeed.TopAction) {
            return
        }
        val topContent = profileFeed.feedContents[profileFeed.TopAction]

        if (topContent != null) {
            // matchedFam is looked up only when FamInfo has a non-blank FamProfileID; a null
            // FamInfo or blank ID clears it.
            if (!UtilCommon.isNullOrBlank(topContent.FamInfo?.FamProfileID)) {
                // FamInfo is read without a safe call here, which relies on the non-blank check
                // above having implied that it is non-null.
                matchedFam = FamLocal.getMatchedFam(context, famLocals, topContent.FamInfo.FamProfileID)
            } else {
                matchedFam = null
            }
            val borderSize = UtilCommon.toPixels(context, 1f)

            // The border uses alpha 80 with the profileImageShadow colour and is 1dp wide,
            // converted to pixels.
            profileImg.setBorder(80, ContextCompat.getColor(context, R.color.profileImageShadow), borderSize, 0)

            if (matchedFam != null) {
                val drawable = ImageUtils.createTextDrawable(context, matchedFam!!.famName, matchedFam!!.famColor)

                if (UtilCommon.isNullOrBlank(matchedFam!!.famPhoto)) profileImg.setImageBackground(drawable)
                else profileImg.loadFile(File(matchedFam!!.famPhoto), drawable)

                profileImg.setOnClickListener(CurrentProfileClickListener(this))
            } else {
                profileImg.setImageBackground(R.drawable.no_permision_profile)
                // The listener is cleared so that a reused holder keeps no profile tap from a fam
                // matched earlier.
                profileImg.setOnClickListener(null)
            }
            //Set title & description
            if (topContent.Tittle != null) {
                if (UtilCommon.isNullOrBlank(topContent.Tittle.TitleText)) {
                    titleTv.text = ""
                } else {
                    val replacedKey = FeedHelper.extractPlaceholder(topContent.Tittle.TitleText)
                    if (replacedKey != null) {
                        // This drops the first and last characters of the key, whatever the
                        // delimiters are. A five-character key such as "[abc]" gives "abc".
                        val replacedText = replacedKey.substring(1, replacedKey.length - 1)
                        val mateched = FamLocal.getMatchedFam(this@FeedHolderTypeNineteen.context, famLocals, replacedText, this@FeedHolderTypeNineteen.feedPosition)
                        if (mateched != null) {
                            // String.replace substitutes every occurrence of this one key. Any
                            // other placeholder in the text is left as it is.
                            titleTv.text = topContent.Tittle.TitleText?.replace(replacedKey, mateched.famName)
                        } else {
                            titleTv.text = topContent.Tittle.TitleText?.replace(replacedKey, context.resources.getString(R.string.unknown))
                        }
                    } else {
                        titleTv.text = topContent.Tittle.TitleText
                    }
                }

                // A blank colour falls back to "#18394e". The same colour also tints optionImg, so
                // the option icon matches the title.
                val titleColor = Color.parseColor(if (UtilCommon.isNullOrBlank(topContent.Tittle.TitleTextColor)) "#18394e" else topContent.Tittle.TitleTextColor)
                titleTv.setTextColor(titleColor)

                optionImg.clearColorFilter()
                optionImg.setColorFilter(titleColor)

                if (UtilCommon.isNullOrBlank(topContent.Tittle.SubTitleText)) {
                    subTitleTv.text = ""
                    // INVISIBLE keeps the subtitle's space in the layout, unlike GONE.
                    subTitleTv.visibility = View.INVISIBLE
                } else {
                    subTitleTv.visibility = View.VISIBLE
                    val replacedKey = FeedHelper.extractPlaceholder(topContent.Tittle.SubTitleText)
                    if (replacedKey != null) {
                        val replacedText = replacedKey.substring(1, replacedKey.length - 1)
                        val mateched = FamLocal.getMatchedFam(this@FeedHolderTypeNineteen.context, famLocals, replacedText, this@FeedHolderTypeNineteen.feedPosition)
                        if (mateched != null) {
                            subTitleTv.text = topContent.Tittle.SubTitleText?.replace(replacedKey, mateched.famName)
                        } else {
                            subTitleTv.text = topContent.Tittle.SubTitleText?.replace(replacedKey, context.resources.getString(R.string.unknown))
                        }
                    } else {
                        subTitleTv.text = topContent.Tittle.SubTitleText
                    }

                }

                val sTxt = if (UtilCommon.isNullOrBlank(topContent.Tittle.SubTitleTextColor)) "#18394e" else topContent.Tittle.SubTitleTextColor
                // The subtitle colour is applied even when the subtitle is hidden, using the same
                // default as the title.
                subTitleTv.setTextColor(Color.parseColor(sTxt))
            }
            if (topContent.TittleBackground.ImageResourceList != null && topContent.TittleBackground.ImageResourceList.size > 0) {
                // Only the first image resource is used.
                FeedHelper.loadResourceImage(activity, profileFeed.profileFeedId, topContent.TittleBackground.ImageResourceList[0], badgeView, displaySize, itemPosition, true, true, true)
            } else {
                val layoutParams = badgeView.layoutParams
                // With no image, the badge is shrunk to a 20dp strip and made transparent, so the
                // layout keeps a small gap instead of a stale picture.
                layoutParams.height = UtilCommon.toPixels(context, 20f)
                badgeView.layoutParams = layoutParams

                badgeView.setBackgroundColor(Color.TRANSPARENT)
                badgeView.setImageResource(android.R.color.transparent)
            }
            // A blank FeedBgRefColor falls back to light_gray_color. badgeDetails and paddingTop
            // always share this colour.
            val color = if (UtilCommon.isNullOrBlank(topContent.TittleBackground.FeedBgRefColor)) ContextCompat.getColor(context, R.color.light_gray_color) else Color.parseColor(topContent.TittleBackground.FeedBgRefColor)
            badgeDetails.setBackgroundColor(color)
            paddingTop.setBackgroundColor(color)
        }
    }

}
