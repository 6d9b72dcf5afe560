/*
 * Receives the outcome of a block request from the public circle screen. It dismisses any open
 * progress dialog, removes the blocked profile's posts from the feed adapter, then shows either a
 * success toast or a retry toast.
 */
package app.home.listeners

import android.widget.Toast
import com.ixtevo.android.R
import com.ixtevo.android.controlers.home.PublicCircleActivity
import com.ixtevo.android.models.home.ProfileFeed
import com.ixtevo.android.utilities.ReportUtil.ReportStatusListener

class BlockReportStatusListener(private val activity: PublicCircleActivity, private val profileFeed: ProfileFeed) : ReportStatusListener {
    override fun onResult(success: Boolean) {
        if (activity.progressDialog != null) {
            activity.dismissProgress()
        }

        val feedFragment = activity.feedFragment
        if (feedFragment != null) {
            val profileId = profileFeed.sourceProfileID
            // The posts are removed whether or not success is true, so the feed hides the source
            // profile even when the block failed.
            feedFragment.feedAdapter?.removeFeedsBySourceProfile(profileId)
        }

        if (success) {
            Toast.makeText(activity, R.string.block_successful, Toast.LENGTH_LONG).show()
        } else {
            Toast.makeText(activity, R.string.str_something_occurred_try_again, Toast.LENGTH_LONG).show()
        }
    }
}
