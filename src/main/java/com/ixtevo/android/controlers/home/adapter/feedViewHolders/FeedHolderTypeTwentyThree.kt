/*
 * Binds a feed tile for the one FeedContent at the feed's TopAction index: a title with the source
 * person's name in bold over a colored background. The content's action ID decides how the tile
 * behaves. It may schedule itself for a refresh after a delay, be handed straight back to the
 * adapter through performFeedAction, or become tappable. The holder stores the bound feed so the
 * delayed runnables, the click listeners (which receive the holder itself) and the cancel button
 * can reach it after bind returns. feedAdapterListener must be a FeedViewerAdapter, since every
 * adapter call here casts it.
 */
package com.ixtevo.android.controlers.home.adapter.feedViewHolders

import android.graphics.Color
import android.graphics.Typeface
import android.os.Handler
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import app.feed.actions.FeedTwentyThreeClickListener
import app.feed.actions.FeedTwentyThreeRefresher
import app.feed.actions.PostBindRunnable
import com.ixtevo.android.R
import com.ixtevo.android.controlers.home.adapter.FeedViewerAdapter
import com.ixtevo.android.controlers.home.adapter.feed.FeedAdapterListener
import com.ixtevo.android.models.home.FeedContent
import com.ixtevo.android.models.home.ProfileFeed
import com.ixtevo.android.models.mycircle.FamLocal
import com.ixtevo.android.utilities.CustomTypefaceSpan
import com.ixtevo.android.utilities.FeedActionHelper
import com.ixtevo.android.utilities.UtilCommon
import com.ixtevo.android.views.common.custom.CustomRobotoTextView
import com.ixtevo.android.views.common.listeners.SingleTapClickListener

class FeedHolderTypeTwentyThree(
        itemView: View,
        val typefaceBold: Typeface,
        val mHandler: Handler,
        val fm: FragmentManager,
        val listeners: FeedActionHelper.IActionIDListeners,
        val feedAdapterListener: FeedAdapterListener
) : FeedBaseViewHolder(itemView) {

        var titleView: CustomRobotoTextView = itemView.findViewById(R.id.txtTitle)
        val cancelButton: ImageView = itemView.findViewById(R.id.tile_cancel)
        var animatableView: ImageView = itemView.findViewById(R.id.animatable)

        var feed: ProfileFeed? = null

        fun bind(feed: ProfileFeed, famLocals: List<FamLocal>) {
                this.feed = feed
                // TopAction must be a valid index and that entry must be non-null; otherwise the
                // list access or the !! throws.
                val content: FeedContent = feed.feedContents!![feed.TopAction]!!

                if (content.Tittle != null) {
                        if (UtilCommon.isNullOrBlank(content.Tittle!!.TitleText)) {
                                titleView.visibility = View.INVISIBLE
                        } else {
                                titleView.visibility = View.VISIBLE
                                // The title marks where the name goes with the source profile ID
                                // in braces; for SourceProfileID 42 the placeholder is {42}.
                                val variable = String.format("{%s}", feed.SourceProfileID)
                                val matchingFam: FamLocal? = FamLocal.getMatchedFam(context, famLocals, feed.SourceProfileID, feedPosition)
                                val titleSpannable = SpannableStringBuilder()
                                if (matchingFam != null) {
                                        // The replacement is written back into the model's
                                        // TitleText. A later bind of the same feed finds no
                                        // placeholder and shows the already substituted text.
                                        content.Tittle!!.TitleText = content.Tittle!!.TitleText!!.replace(variable, matchingFam.famName)
                                        titleSpannable.append(content.Tittle!!.TitleText)
                                        // The bold span covers the first occurrence of the name.
                                        // For example, title "Hi {42}" with famName "Ann" becomes
                                        // "Hi Ann", with startIndex 3 and endIndex 6. If the name
                                        // also appears earlier in the text, that earlier copy is
                                        // the one made bold.
                                        val startIndex = content.Tittle!!.TitleText!!.indexOf(matchingFam.famName)
                                        if (startIndex != -1) {
                                                val endIndex = startIndex + matchingFam.famName.length
                                                if (endIndex >= startIndex) {
                                                        // SPAN_EXCLUSIVE_INCLUSIVE lets text inserted right
                                                        // after the name take the bold style too.
                                                        titleSpannable.setSpan(CustomTypefaceSpan("", typefaceBold), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                                                }
                                        }
                                } else {
                                        titleSpannable.append(content.Tittle!!.TitleText)
                                }
                                titleView.text = titleSpannable
                                // Without TitleTextColor the default circle-care color is used; a
                                // non-blank value that Color.parseColor cannot read throws.
                                titleView.setTextColor(if (UtilCommon.isNullOrBlank(content.Tittle!!.TitleTextColor)) ContextCompat.getColor(context, R.color.circle_care_default_text) else Color.parseColor(content.Tittle!!.TitleTextColor))
                        }
                } else {
                        titleView.visibility = View.INVISIBLE
                }

                val color: Int
                // Green is the fallback when there is no background or its color is blank.
                color = if (content.TittleBackground != null)
                        if (!UtilCommon.isNullOrBlank(content.TittleBackground!!.FeedBgRefColor))
                                Color.parseColor(
                                        content.TittleBackground!!
                                                .FeedBgRefColor
                                )
                        else
                                Color.GREEN
                else
                        Color.GREEN

                itemView.setBackgroundColor(color)

                // Hands this holder to PostBindRunnable on mHandler 150 ms after the bind.
                mHandler.postDelayed(PostBindRunnable(this), 150)

                // Clears any listener left from a previous bind of this recycled view. Only the
                // last action branch below sets a new one, so every other case leaves the tile
                // without a tap handler.
                itemView.setOnClickListener(null)

                // A missing action or blank ActionID takes the final else, the same as
                // FA_DISABLE_NO_HIDE. performFeedAction is then called at once, during bind, with
                // action 4 and both flags false.
                if (content.Action != null && !UtilCommon.isNullOrBlank(content.Action!!.ActionID)) {
                        if (content.Action!!.ActionID.equals("FA_AUTO_HIDE_FEED")) {
                                // For FA_AUTO_HIDE_FEED, FeedTwentyThreeRefresher receives this
                                // holder after 3000 ms, and no tap handler is set.
                                mHandler.postDelayed(FeedTwentyThreeRefresher(this), 3000)
                        } else if (content.Action!!.ActionID.equals("FA_DISABLE_NO_HIDE")) {
                                (feedAdapterListener as FeedViewerAdapter).performFeedAction(itemView, feedPosition, feed, 4, false, false)
                        } else {
                                itemView.setOnClickListener(FeedTwentyThreeClickListener(this, famLocals))
                        }
                } else {
                        (feedAdapterListener as FeedViewerAdapter).performFeedAction(itemView, feedPosition, feed, 4, false, false)
                }
                // The tap reads the feed field when it fires, not the bind argument, so it acts on
                // the most recently bound feed.
                cancelButton.setOnClickListener(object : SingleTapClickListener() {
                        override fun onTap(view: View) {
                                (feedAdapterListener as FeedViewerAdapter).performFeedAction(itemView, feedPosition, this@FeedHolderTypeTwentyThree.feed!!, 4, false, false)
                        }
                })
        }
}
