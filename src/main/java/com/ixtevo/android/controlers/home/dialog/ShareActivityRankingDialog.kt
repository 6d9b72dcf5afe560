/*
 * Builds a dialog holding an activity-rank card. After a one-second delay it captures the card as
 * a bitmap, saves it to the gallery and passes the uri to completionListener. profileFeed and
 * localFamilies must be set before the dialog is created, since both are dereferenced with !!. The
 * listener is cleared once the uri is reported, so the onDestroyView after dismissal does not also
 * report a dismissal. When no uri comes back, the listener stays set and hears
 * onActivityRankShareDismissed.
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
import com.ixtevo.android.utilities.ImageUtils
import com.ixtevo.android.utilities.ViewUtilities
import com.ixtevo.android.views.home.custom.ActivityRankView

/**
 * Shows an activity rank feed as a card, saves the card as an image and hands its uri to the
 * completion listener. A dialog closed before that reports the share as dismissed.
 */
class ShareActivityRankingDialog : DialogFragment() {

    var completionListener: ShareProcessCompletionListener? = null
    var profileFeed: ProfileFeed? = null
    var localFamilies: List<FamLocal>? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = LayoutInflater.from(activity).inflate(R.layout.activity_ranking_feed_layout, null)
        // Share and comment views are hidden, so the captured card contains neither.
        view.findViewById<View>(R.id.shareButton).visibility = View.GONE
        view.findViewById<View>(R.id.commentContainer).visibility = View.GONE
        // The rank data is parsed from the feed's eventContent JSON.
        val rankInfo = RanksInfo.getRanksInfoFromJsonString(profileFeed!!.eventContent)
        view.findViewById<ActivityRankView>(R.id.activityRankView).bindRankInfo(localFamilies!!, rankInfo, true, profileFeed!!.activityType)
        // The card is captured once it has been laid out and drawn.
        view.postDelayed({
            val ctx = context
            // Skips when the fragment is detached or its dialog is no longer showing, for example
            // when closed within the second; the listener then hears only the dismissal.
            if (ctx == null || dialog?.isShowing != true) return@postDelayed
            val uri: Uri? = ImageUtils.insertBitmapToGallery(ctx, ViewUtilities.captureView(view))
            if (uri != null) {
                completionListener?.onActivityRankShareUriReady(uri)
                completionListener = null
            }
            // Dismissal also happens without a uri, and the onDestroyView that follows reports it.
            dismissAllowingStateLoss()
        }, 1000L)
        return AlertDialog.Builder(activity).setView(view).create()
    }

    override fun onDestroyView() {
        completionListener?.onActivityRankShareDismissed()
        completionListener = null
        super.onDestroyView()
    }

    interface ShareProcessCompletionListener {
        fun onActivityRankShareUriReady(uri: Uri)
        fun onActivityRankShareDismissed()
    }
}
