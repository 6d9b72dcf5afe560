/*
 * Opens a yes/no confirmation dialog for blocking the author of one feed post, passes the answer
 * to BlockUserConfirmListener, and then closes the search screen's options panel.
 */
package com.ixtevo.android.controlers.home

import android.view.View
import com.ixtevo.android.R
import com.ixtevo.android.controlers.common.dialog.CustomConfirmDialog
import com.ixtevo.android.models.home.ProfileFeed
import com.ixtevo.android.views.common.listeners.SingleTapClickListener

class BlockUserClickListener(private val activity: FeedSearchActivity, private val feed: ProfileFeed) : SingleTapClickListener() {
    override fun onTap(view: View) {
        // The fixed tag goes on to FeedHelper.blockUser. Which result handler the confirm listener
        // uses depends on the activity's type, not on this tag.
        val confirmListener = BlockUserConfirmListener(activity, "FeedSearchActivity", feed)
        val title = activity.getString(R.string.block_title)
        val message = activity.getString(R.string.block_subtitle)
        val positiveText = activity.getString(R.string.str_yes)
        val negativeText = activity.getString(R.string.str_no)
        CustomConfirmDialog().apply {
            buttonListener = confirmListener
            this.title = title
            this.description = message
            this.yesText = positiveText
            this.noText = negativeText
            themeType = 5
            show(this@BlockUserClickListener.activity.supportFragmentManager, null)
        }
        activity.hideFeedOptionLayout()
    }
}
