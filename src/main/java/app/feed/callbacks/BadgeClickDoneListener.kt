/*
 * Reacts to a finished badge click. Only code 13 does anything: it requests a share link for the
 * cached current profile and hands the result to BadgeLinkCreatedListener, which opens the share
 * screen. Every other code is ignored.
 */
package app.feed.callbacks

import android.view.View
import com.ixtevo.android.controlers.common.BadgeDetailsFragment
import com.ixtevo.android.models.common.GlobalCache
import com.ixtevo.android.utilities.FeedHelper
import com.ixtevo.android.utilities.GoExternalHelper

class BadgeClickDoneListener(private val fragment: BadgeDetailsFragment) : FeedHelper.OnClickDone {

    override fun onDone(view: View?, code: Int) {
        // 13: share the badge through a created link
        if (code == 13) {
            GoExternalHelper.createShareLink(view!!.context, GlobalCache.getInstance(view.context).currentProfile, BadgeLinkCreatedListener(view, fragment))
        }
    }
}
