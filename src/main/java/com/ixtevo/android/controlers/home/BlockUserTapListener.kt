/*
 * On tap, shows a yes/no confirmation dialog and closes the options panel. The dialog's button
 * listener, not this class, does the blocking for the given feed.
 */
package com.ixtevo.android.controlers.home

import android.view.View
import com.ixtevo.android.R
import com.ixtevo.android.controlers.common.dialog.CustomConfirmDialog
import com.ixtevo.android.models.home.ProfileFeed
import com.ixtevo.android.views.common.listeners.SingleTapClickListener

class BlockUserTapListener(private val activity: MainActivity, private val feed: ProfileFeed) : SingleTapClickListener() {
    override fun onTap(v: View) {
        // ask for confirmation before blocking the feed's author
        val dialog = CustomConfirmDialog()
        val confirmListener = BlockUserConfirmListener(activity, activity.logTag, feed)
        val title = activity.getString(R.string.block_title)
        val message = activity.getString(R.string.block_subtitle)
        val positiveText = activity.getString(R.string.str_yes)
        val negativeText = activity.getString(R.string.str_no)
        // Every field, including the button listener, is set before show(), so the dialog has its
        // texts and listener when it appears.
        dialog.buttonListener = confirmListener
        dialog.title = title
        dialog.description = message
        dialog.yesText = positiveText
        dialog.noText = negativeText
        dialog.themeType = 5
        dialog.show(activity.supportFragmentManager, null)
        // This runs right after show(), so the panel closes while the dialog is still waiting for
        // the user's choice rather than after it.
        activity.hideOptionsPanel()
    }
}
