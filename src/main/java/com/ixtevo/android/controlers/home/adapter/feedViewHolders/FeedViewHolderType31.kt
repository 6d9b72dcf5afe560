/*
 * Shows a feed tile for the content at a ProfileFeed's TopAction index: an image from its
 * background's first resource, plus a title, subtitle and instruction, each with its own color.
 * Listeners are wired once in init and read profileFeed and feedPosition when they fire, so bind
 * only stores the feed and fills the views. Tapping the cross dismisses the tile through the
 * adapter, sets the feed's status to 5 and syncs it through FeedManager. Tapping the tile itself
 * is handled by FeedThirtyOneClickListener. feedAdapterListener must be a FeedViewerAdapter for
 * the cross to work.
 */
package com.ixtevo.android.controlers.home.adapter.feedViewHolders

import android.graphics.Color
import android.graphics.Point
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import app.feed.actions.FeedThirtyOneClickListener
import com.ixtevo.android.R
import com.ixtevo.android.controlers.home.adapter.FeedViewerAdapter
import com.ixtevo.android.controlers.home.adapter.feed.FeedAdapterListener
import com.ixtevo.android.models.home.FeedContent
import com.ixtevo.android.models.home.FeedTileBackground
import com.ixtevo.android.models.home.FeedTitle
import com.ixtevo.android.models.home.ProfileFeed
import com.ixtevo.android.models.mycircle.FamLocal
import com.ixtevo.android.utilities.FeedActionHelper
import com.ixtevo.android.utilities.FeedHelper
import com.ixtevo.android.utilities.UtilCommon
import com.ixtevo.android.utilities.managers.FeedManager
import com.ixtevo.android.views.common.custom.AdjustableImageView
import com.ixtevo.android.views.common.custom.CustomRobotoTextView
import com.ixtevo.android.views.common.listeners.SingleTapClickListener
import java.lang.ref.WeakReference

class FeedViewHolderType31(itemView: View, val fragmentManager: FragmentManager, val listeners: FeedActionHelper.IActionIDListeners, val feedAdapterListener: FeedAdapterListener):
        FeedBaseViewHolder(itemView) {

    val titleView: CustomRobotoTextView = itemView.findViewById(R.id.titleTv)
    val subTitleView: CustomRobotoTextView = itemView.findViewById(R.id.subTitleTv)
    val instructionView: CustomRobotoTextView = itemView.findViewById(R.id.instructionTv)
    val image: AdjustableImageView = itemView.findViewById(R.id.iv)
    val crossButton: ImageView = itemView.findViewById(R.id.crossButton)

    var profileFeed: ProfileFeed? = null
    var famLocals: List<FamLocal>? = null

    /**
     * These are recomputed on every bind from the current context and then passed to
     * FeedHelper.loadResourceImage.
     */
    var screenSize: Point? = null
    var iconSizePx = 0
    var defaultTextColor = 0

    init {
        crossButton.setOnClickListener(object : SingleTapClickListener() {
            override fun onTap(view: View) {
                val position = feedPosition
                // A negative feedPosition leaves no row to dismiss, so the tap does nothing.
                if (position < 0) return
                (feedAdapterListener as FeedViewerAdapter).dismissFeed(
                    view,
                    profileFeed!!,
                    position
                )
                // The status is set after the adapter dismissal and before the sync, so the synced
                // record carries status 5. profileFeed must already be bound, or the !! throws.
                profileFeed!!.status = 5
                FeedManager.getInstance(context).syncProfileFeed(profileFeed)
            }
        })

        itemView.setOnClickListener(FeedThirtyOneClickListener(this, itemView))
    }

    fun bind(feed: ProfileFeed, famLocals: List<FamLocal>) {
        this.profileFeed = feed
        this.famLocals = famLocals
        val dm = context.resources.displayMetrics
        screenSize = Point(dm.widthPixels, dm.heightPixels)
        iconSizePx = UtilCommon.toPixels(context, 48F)
        defaultTextColor = ContextCompat.getColor(context, R.color.circle_care_default_text)

        var content: FeedContent? = null
        // The index is checked only against the list size. When the list is null or TopAction is
        // past its end, content stays null and no view is touched.
        if (feed.getFeedContents() != null && feed.getFeedContents().size > feed.getTopAction()) {
            content = feed.getFeedContents().get(feed.getTopAction())
        }
        if (content != null) {
            val tittleBg: FeedTileBackground? = content.TittleBackground
            if (tittleBg != null && tittleBg.ImageResourceList != null && tittleBg.ImageResourceList.size > 0) {
                val imageResourceList = tittleBg.ImageResourceList
                // Only the first image resource is loaded into image, sized with the screen and
                // icon values computed above.
                FeedHelper.loadResourceImage(activity, "FeedViewHolderType31", imageResourceList[0], image, screenSize, iconSizePx, true
                    , true, true)
            }

            val feedTitle: FeedTitle? = content.Tittle
            if (feedTitle != null) {
                // A blank field shows as empty text rather than a placeholder, so a recycled view
                // does not keep an older feed's line whenever a title exists.
                titleView.setText(if (UtilCommon.isNullOrBlank(feedTitle.TitleText)) "" else feedTitle.TitleText)
                subTitleView.setText(if (UtilCommon.isNullOrBlank(feedTitle.SubTitleText)) "" else feedTitle.SubTitleText)
                instructionView.setText(
                    if (UtilCommon.isNullOrBlank(feedTitle.InstructionText)) "" else feedTitle.InstructionText
                )

                // Each of the three colors falls back to defaultTextColor on its own; a non-blank
                // value that Color.parseColor cannot read throws.
                titleView.setTextColor(
                    if (UtilCommon.isNullOrBlank(feedTitle.TitleTextColor)) defaultTextColor else Color.parseColor(
                        feedTitle.TitleTextColor
                    )
                )

                subTitleView.setTextColor(
                    if (UtilCommon.isNullOrBlank(feedTitle.SubTitleTextColor)) defaultTextColor else Color.parseColor(
                        feedTitle.SubTitleTextColor
                    )
                )

                instructionView.setTextColor(
                    if (UtilCommon.isNullOrBlank(feedTitle.InstructionTextColor)) defaultTextColor else Color.parseColor(
                        feedTitle.InstructionTextColor
                    )
                )
            }
        }
    }

    fun setItemClickListener(listener: FeedViewerAdapter.FeedItemClickListener) {
        WeakReference(listener)
    }
}
