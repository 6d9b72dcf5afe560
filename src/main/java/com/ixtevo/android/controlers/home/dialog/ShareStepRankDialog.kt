/*
 * Builds a dialog holding a step-rank card. One second later it saves a bitmap of the card to the
 * gallery, passes the uri to completionListener and dismisses. setFeedData has to run first,
 * because onCreateDialog dereferences feed with !!; families may be null and is passed on as it
 * is. A listener still set when the view is destroyed hears onStepRankShareDismissed, and clearing
 * it after a uri keeps each share to one outcome.
 */
package com.ixtevo.android.controlers.home.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.DialogFragment
import com.ixtevo.android.R
import com.ixtevo.android.models.home.ProfileFeed
import com.ixtevo.android.models.home.RanksInfo
import com.ixtevo.android.models.mycircle.FamLocal
import com.ixtevo.android.utilities.FeedHelper
import com.ixtevo.android.utilities.ImageUtils
import com.ixtevo.android.utilities.ViewUtilities
import com.ixtevo.android.views.home.custom.StepRankingLayout

/**
 * Shows a step rank feed as a card, saves the card as an image and hands its uri to the
 * completion listener. A dialog closed before that reports the share as dismissed.
 */
class ShareStepRankDialog : DialogFragment() {

    var completionListener: ShareProcessCompletionListener? = null
    private var feed: ProfileFeed? = null
    private var families: List<FamLocal>? = null

    fun setFeedData(feed: ProfileFeed, families: List<FamLocal>?) {
        this.feed = feed
        this.families = families
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = LayoutInflater.from(activity).inflate(R.layout.step_ranking_feed_layout, null)
        view.findViewById<View>(R.id.shareButton).visibility = View.GONE
        // The rank data comes from FeedHelper.toTimeLineLog applied to the feed, cast to a
        // nullable RanksInfo.
        val rankInfo = FeedHelper.toTimeLineLog(feed).eventContentObject as RanksInfo?
        view.findViewById<StepRankingLayout>(R.id.stepRankingLayout).bindRankInfo(rankInfo, families, true, feed!!.activityType)
        // The card is captured once it has been laid out and drawn.
        view.postDelayed({
            val context = context
            // The check is on the view being attached to a window, so a dialog closed within the
            // second captures and saves nothing.
            if (context == null || !view.isAttachedToWindow) return@postDelayed
            val uri: Uri? = ImageUtils.insertBitmapToGallery(context, ViewUtilities.captureView(view))
            if (uri != null) {
                completionListener?.onStepRankShareUriReady(uri)
                completionListener = null
            }
            dismissAllowingStateLoss()
        }, 1000L)
        return AlertDialog.Builder(activity).setView(view).create()
    }

    /**
     * Also reached after a successful capture, where the listener is already null and nothing more
     * is reported.
     */
    override fun onDestroyView() {
        completionListener?.onStepRankShareDismissed()
        completionListener = null
        super.onDestroyView()
    }

    interface ShareProcessCompletionListener {
        fun onStepRankShareUriReady(uri: Uri)
        fun onStepRankShareDismissed()
    }
}
