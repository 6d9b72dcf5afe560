/*
 * Binds a feed entry that shows a background image, a styled title, an instruction line and a
 * coloured bottom strip, and handles dismissal through a cross button. bindData first resets every
 * view, so a reused holder keeps nothing from its previous feed. It then fills the views from the
 * first feed content and stores the feed in currentFeed, which the cross-button handler reads
 * later. Tapping the whole row hands the holder and the circle members to
 * FeedTypeSeventeenClickListener. Dismissal removes the row through the adapter, sets the feed's
 * status to 5 and passes the feed to FeedManager for syncing.
 */
package com.ixtevo.android.controlers.home.adapter.feedViewHolders

import android.graphics.Color
import android.graphics.Point
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager

import com.ixtevo.android.R
import com.ixtevo.android.controlers.home.adapter.FeedViewerAdapter
import com.ixtevo.android.controlers.home.adapter.feed.FeedAdapterListener
import com.ixtevo.android.models.home.ProfileFeed
import com.ixtevo.android.models.mycircle.FamLocal
import com.ixtevo.android.utilities.CustomTypefaceSpan
import com.ixtevo.android.utilities.FeedActionHelper.IActionIDListeners
import com.ixtevo.android.utilities.FeedHelper
import com.ixtevo.android.utilities.UtilCommon
import com.ixtevo.android.utilities.managers.FeedManager
import com.ixtevo.android.views.common.custom.CustomRobotoTextView
import com.ixtevo.android.views.common.listeners.SingleTapClickListener

import app.feed.actions.FeedTypeSeventeenClickListener

class FeedHolderTypeSeventeen(
    itemView: View,
    private var displaySize: Point,
    private var imageWidth: Int,
    private val typefaceHoboSTD: Typeface,
    val fm: FragmentManager,
    val listeners: IActionIDListeners,
    private val feedAdapterListener: FeedAdapterListener
) : FeedBaseViewHolder(itemView) {
    private val titleView: CustomRobotoTextView =
        itemView.findViewById(R.id.titleText)
    private val instructionView: CustomRobotoTextView =
        itemView
            .findViewById(R.id.instructionText)
    private val tileBackground: ImageView = itemView.findViewById(R.id.tileBackground)
    private val bottomBg: View = itemView.findViewById(R.id.bottomBg)
    private val crossButton: ImageView = itemView.findViewById(R.id.crossButton)
    /**
     * bindData sets this, and the cross handler dereferences it with !!, so a tap before the first
     * bind throws.
     */
    var currentFeed: ProfileFeed? = null

    fun bindData(
        profileFeed: ProfileFeed,
        famLocals: List<FamLocal>
    ) {
        currentFeed = profileFeed
        // Every view is reset before binding, so fields the new feed leaves empty do not show the
        // previous feed's values.
        tileBackground.setImageResource(0)
        titleView.text = ""
        instructionView.text = ""
        bottomBg.setBackgroundColor(Color.WHITE)
        // When feedContents is null or empty, all views stay in their reset state, but the row
        // click listener below is still attached.
        if (profileFeed.feedContents != null && profileFeed.feedContents.size > 0) {
            val feedContent = profileFeed.feedContents[0]
            val tittleBackground = feedContent.TittleBackground
            if (tittleBackground != null) {
                // Only the first entry of ImageResourceList is loaded. When the list is null or
                // empty, the image stays cleared.
                if (tittleBackground.ImageResourceList != null && tittleBackground.ImageResourceList.size > 0) {
                    FeedHelper
                        .loadResourceImage(
                            activity,
                            profileFeed.profileFeedId,
                            feedContent.TittleBackground.ImageResourceList[0],
                            tileBackground,
                            displaySize, imageWidth, true, true, true
                        )
                }
                // A non-blank colour string goes straight to Color.parseColor, which throws
                // IllegalArgumentException if it cannot parse the string.
                if (!UtilCommon.isNullOrBlank(feedContent.TittleBackground.FeedBgRefColor)) {
                    bottomBg.setBackgroundColor(
                        Color
                            .parseColor(
                                feedContent.TittleBackground.FeedBgRefColor
                            )
                    )
                } else {
                    bottomBg.setBackgroundColor(Color.WHITE)
                }
            }
            if (feedContent.Tittle != null && !UtilCommon.isNullOrBlank(feedContent.Tittle.TitleText)) {
                val titleSpannable = SpannableStringBuilder()
                val appName = context.resources.getString(R.string.application_name)
                // The app name placeholder is replaced and drawn with the Hobo typeface
                val params = "{app_name}"
                val titleString =
                    feedContent
                        .Tittle
                        .TitleText!!
                        .replace(params, appName, false)
                titleSpannable.append(titleString)
                // Worked example with an app name of "Demo": the text "Try {app_name} now" becomes
                // "Try Demo now", so calledAt is 4 and toCalled is 8, and the span covers
                // characters 4 to 8. indexOf finds the first occurrence of the name, whether or
                // not it came from the placeholder.
                val calledAt = titleString.indexOf(appName, 0, false)
                val toCalled = calledAt + appName.length
                // When the text contains neither the placeholder nor the app name, indexOf returns
                // -1 and no span is set.
                if (calledAt >= 0) {
                    titleSpannable.setSpan(
                        CustomTypefaceSpan(
                            "",
                            typefaceHoboSTD
                        ),
                        calledAt,
                        toCalled,
                        0
                    )
                }
                titleView.text = titleSpannable
            }
            if (feedContent.Tittle != null && !UtilCommon.isNullOrBlank(feedContent.Tittle.InstructionText)) {
                instructionView.text = feedContent.Tittle.InstructionText
            }
            // Both text colours fall back to circle_care_default_text when the feed gives none, so
            // a reused view does not keep the previous feed's colour.
            if (feedContent.Tittle != null && !UtilCommon.isNullOrBlank(feedContent.Tittle.TitleTextColor)) {
                titleView.setTextColor(
                    Color
                        .parseColor(
                            feedContent.Tittle.TitleTextColor
                        )
                )
            } else {
                titleView.setTextColor(
                    ContextCompat
                        .getColor(context, R.color.circle_care_default_text)
                )
            }
            if (feedContent.Tittle != null && !UtilCommon.isNullOrBlank(feedContent.Tittle.InstructionTextColor)) {
                instructionView.setTextColor(
                    Color
                        .parseColor(
                            feedContent.Tittle.InstructionTextColor
                        )
                )
            } else {
                instructionView.setTextColor(
                    ContextCompat
                        .getColor(context, R.color.circle_care_default_text)
                )
            }
        }
        // The row listener is replaced on each bind, so it always holds the latest circle members.
        itemView.setOnClickListener(
            FeedTypeSeventeenClickListener(
                this,
                famLocals
            )
        )
    }

    init {
        crossButton.setOnClickListener(object : SingleTapClickListener() {
            override fun onTap(view: View) {
                // adapterPosition is RecyclerView.NO_POSITION, which is -1, when the holder has no
                // current position, for example during removal. Such a tap is ignored.
                val position = adapterPosition
                if (position < 0) {
                    return
                }
                (feedAdapterListener as FeedViewerAdapter).dismissFeed(view, currentFeed!!, position)
                if (currentFeed != null) {
                    currentFeed!!.status = 5
                }
                val fm = FeedManager.getInstance(context)
                fm.syncProfileFeed(currentFeed)
            }
        })
    }
}
