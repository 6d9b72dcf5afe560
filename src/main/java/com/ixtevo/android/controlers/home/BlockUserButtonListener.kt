/*
 * Handles the buttons of a block-user dialog. The positive button shows the host fragment's
 * progress dialog and calls FeedHelper.blockUser for the post's source profile on behalf of the
 * current profile. Its callback hides the dialog, drops that source's posts from the feed tab and
 * toasts the outcome. The negative button does nothing.
 */
package com.ixtevo.android.controlers.home

import android.widget.Toast

import com.ixtevo.android.R
import com.ixtevo.android.controlers.common.dialog.CustomBaseDialogNew
import com.ixtevo.android.models.common.GlobalCache
import com.ixtevo.android.models.home.ProfileFeed
import com.ixtevo.android.utilities.FeedHelper
import com.ixtevo.android.utilities.ReportUtil

class BlockUserButtonListener(val fragment: FragmentCorporateGroup, val reason: String, val feedObject: ProfileFeed) : CustomBaseDialogNew.ButtonListener {
    override fun onPositiveClick() {
        // progressDialog is only created in the fragment's onViewCreated, so these !! reads assume
        // the click comes after the view exists.
        fragment.progressDialog!!.setTitle(R.string.str_loading)
        fragment.progressDialog!!.setMessage(fragment.getString(R.string.str_please_wait))
        fragment.progressDialog!!.show()

        FeedHelper.blockUser(fragment.context, reason, feedObject.sourceProfileID,
                GlobalCache.CurrentProfileID, feedObject.profileFeedId, object : ReportUtil.ReportStatusListener {
            override fun onResult(success: Boolean) {
                val progressDialog = fragment.progressDialog
                if (progressDialog != null && progressDialog.isShowing) {
                    progressDialog.dismiss()
                }

                // Posts from the blocked source are removed from the feed tab even when success is
                // false; only the toast differs.
                val circleFeedFragment = fragment.getCircleFeedFragment()
                if (circleFeedFragment != null) {
                    val blockedPostSource = feedObject.sourceProfileID
                    val viewerAdapter = circleFeedFragment.adapter
                    viewerAdapter?.removeFeedsBySourceProfile(blockedPostSource)
                }

                if (success) {
                    Toast.makeText(fragment.context, R.string.block_successful, Toast.LENGTH_LONG).show()
                } else {
                    Toast.makeText(fragment.context, R.string.str_something_occurred_try_again, Toast.LENGTH_LONG).show()
                }
            }
        })
    }

    override fun onNegativeClick() {

    }
}
