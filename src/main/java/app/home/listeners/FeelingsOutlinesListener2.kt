/*
 * Reacts to downloaded feeling outlines. A null or empty result leaves everything unchanged.
 * Otherwise it saves the outlines on the fragment's feelingOutline, has the feed adapter reload
 * outlines and redraw every feed, and refreshes the feelings layout from the outline map. The
 * fragment must have a feelingOutline, or the !! throws.
 */
package app.home.listeners

import android.view.View
import android.widget.RelativeLayout
import com.ixtevo.android.R
import com.ixtevo.android.controlers.home.FragmentLiveFeed
import com.ixtevo.android.models.common.FeelingsOutlines
import com.ixtevo.android.utilities.FeelingDownloadHelper
import com.ixtevo.android.views.common.custom.CustomFeelingsLayout

class FeelingsOutlinesListener2(val fragment: FragmentLiveFeed) : FeelingDownloadHelper.IFeelingsEvent {
    override fun onFeelingsReceived(feelingsOutlines: FeelingsOutlines?) {
        if (feelingsOutlines?.FeelingOulineList != null && feelingsOutlines.FeelingOulineList!!.size > 0) {
            fragment.feelingOutline!!.saveOutlines(feelingsOutlines.FeelingOulineList)
            if (fragment.feedAdapter != null) {
                fragment.feedAdapter!!.reloadFeelingOutlines()
                fragment.feedAdapter!!.refreshAllFeeds()
                // The profile-data flag is cleared only when an adapter was there to redraw;
                // without an adapter it keeps its value.
                FragmentLiveFeed.profileDataChanged = false
            }
            if (fragment.view?.findViewById<View>(R.id.feelingsLayout) != null) {
                val layout: RelativeLayout =
                    (fragment.view?.findViewById<View>(R.id.feelingsLayout) as CustomFeelingsLayout?)!!
                // Only GONE skips the refresh, so an INVISIBLE layout still gets the new outlines.
                if (layout.visibility != View.GONE) {
                    (fragment.view?.findViewById<View>(R.id.feelingsLayout) as CustomFeelingsLayout?)!!
                        .refreshFeelings(feelingsOutlines.getFeelingOutlineMap())
                }
            }
        }
    }
}
